package game.main;

import java.util.Map;

/**
 * Hooks through which the network layer asks the SDK for its common request params.
 */
public class NetworkHooks {
    /**
     * T is the event type that onApiSuccess and onApiError receive.
     */
    public interface CommonParamsHandler<T> {
        String addCommonParams(String url, boolean needCommonParams);

        void putCommonParams(Map<String, String> params, boolean needCommonParams);

        void tryWaitDeviceInit();

        /**
         * In the tests, calling this with no extra values gives back the url as it was.
         */
        String addExtraParams(String url, boolean needCommonParams, Object... extraValues);

        void onApiSuccess(String host, long networkCost, T event);

        void onApiError(String host, Throwable throwable, long networkCost, T event);
    }
}
