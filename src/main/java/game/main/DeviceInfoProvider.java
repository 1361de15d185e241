package game.main;

import android.content.Context;

import com.bytedance.ttgame.core.SdkConfig;
import com.ss.android.common.applog.TeaAgent;

/**
 * Device fields for the custom JSON: the registered device id and the app's version code.
 */
public class DeviceInfoProvider {
    private final Context context;

    public DeviceInfoProvider(Context context, SdkConfig config) {
        this.context = context;
    }

    public String getDeviceId() {
        // Fetched from TeaAgent on each call rather than stored.
        return TeaAgent.getServerDeviceId();
    }

    public int getVersionCode() {
        // 0 when the package info can't be read.
        return AppInfoUtils.getAppVersionCode(context);
    }
}
