/*
 * Plugs the game SDK's common query parameters into the network hook interface. Only URL
 * decoration and the device-init wait do work. The map-based put, the extra-params hook and both
 * result callbacks leave their inputs unchanged.
 */
package game.main;

import com.ss.android.common.applog.AppLog;

import java.util.HashMap;
import java.util.Map;

public class AppLogParamsHandler implements NetworkHooks.CommonParamsHandler<NetworkEvent> {
    @Override
    public String addCommonParams(String url, boolean needCommonParams) {
        // Each call passes a fresh map, which CommonParams then fills with its own parameters and
        // encodes into the query.
        return CommonParams.appendCommonParams(url, needCommonParams, buildSdkParams());
    }

    @Override
    public void putCommonParams(Map<String, String> params, boolean needCommonParams) {

    }

    @Override
    public void tryWaitDeviceInit() {
        AppLog.tryWaitDeviceInit();
    }

    @Override
    public String addExtraParams(String url, boolean needCommonParams, Object... extraValues) {
        return url;
    }

    @Override
    public void onApiSuccess(String host, long networkCost, NetworkEvent event) {

    }

    @Override
    public void onApiError(String host, Throwable throwable, long networkCost, NetworkEvent event) {

    }

    /**
     * Seeds the query with the SDK version and the fixed SDK app id 1782.
     */
    private HashMap<String, String> buildSdkParams() {
        HashMap<String, String> sdkParams = new HashMap<>();
        sdkParams.put("sdk_version", "2.6.0-alpha62");
        sdkParams.put("sdk_app_id", String.valueOf(1782));
        return sdkParams;
    }
}
