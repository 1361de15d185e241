package game.main;

import android.content.Context;

import com.bytedance.ttgame.sdk.module.core.internal.SdkCoreData;

/**
 * The application context that SdkCoreData holds.
 */
public class AppContextHolder {
    /**
     * Asks SdkCoreData on every call; nothing is cached in this class.
     */
    public static Context getAppContext() {
        return SdkCoreData.getInstance().getAppContext();
    }
}
