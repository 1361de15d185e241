/*
 * Keeps the analytics custom header bundle and the channel name in step with the game SDK state.
 * Both update methods read the user id, advertising id, package, login state and patch version
 * from GameSdkConfig and SdkCoreData, build a fresh Bundle and hand it to AppLog. Only
 * updateLocationHeader also stores its bundle in customerHeaders, which getCustomerHeaders exposes
 * to CommonParams for the "custom" JSON. The adjust id comes through reflection, so the adjust
 * module can be absent without breaking class loading.
 */
package game.main;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.bytedance.ttgame.core.SdkConfig;
import com.bytedance.ttgame.framework.module.applog.AppLogContext;
import com.bytedance.ttgame.framework.module.spi.ServiceManager;
import com.bytedance.ttgame.framework.module.util.FlavorUtilKt;
import com.bytedance.ttgame.framework.module.util.StringUtil;
import com.bytedance.ttgame.sdk.module.core.internal.GameSdkConfig;
import com.bytedance.ttgame.sdk.module.core.internal.SdkCoreData;
import com.ss.android.common.applog.AppLog;

import java.lang.reflect.Method;

public class AppLogHelper {
    /**
     * Resolved once in the static block; both stay null when the adjust service interface is not
     * on the classpath.
     */
    private static Class adjustServiceClass = null;
    private static Method adjustAdidMethod = null;
    /**
     * Starts empty, so readers get an empty bundle until updateLocationHeader has run once.
     */
    private static Bundle customerHeaders = new Bundle();

    static {
        try {
            adjustServiceClass = Class.forName("com.bytedance.ttgame.module.adjust.api.IAdjustService");
            adjustAdidMethod = adjustServiceClass.getDeclaredMethod("getAdid");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks the adjust service up in ServiceManager and invokes its getAdid reflectively. Returns
     * null when the method was never resolved or when the lookup or call throws.
     */
    public static String getAdjustAdid() {
        try {
            if (adjustAdidMethod == null) return null;

            Object adjustService = ServiceManager.get().getService(adjustServiceClass);
            return (String) adjustAdidMethod.invoke(adjustService);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void updateCustomerHeader() {
        // A user id of 0 means no logged-in user, so AppLog keeps whatever id it had before.
        if (GameSdkConfig.getsUserId() != 0L) {
            AppLog.setUserId(GameSdkConfig.getsUserId());
        }
        Bundle bundle = new Bundle();
        String adid = getAdjustAdid();
        // An empty or null adjust id falls back to the id stored in GameSdkConfig.
        bundle.putString("adjust_id", StringUtil.isNullOrEmpty(adid) ? GameSdkConfig.getAdid() : adid);
        if (null != SdkCoreData.getInstance().getAppContext()) {
            bundle.putString("real_package_name", SdkCoreData.getInstance().getAppContext().getPackageName());
        }
        // Login state comes from the unique id alone: 1 when it is non-empty, 0 otherwise.
        bundle.putInt("user_is_login", TextUtils.isEmpty(GameSdkConfig.getUniqueId()) ? 0 : 1);
        bundle.putInt("ban_odin", 1);
        bundle.putString("unique_id", GameSdkConfig.getsUniqueIdLast());
        bundle.putString("gm_patch_version", GameSdkConfig.getGMPatchVersion());
        if (SdkCoreData.getInstance().getConfig() != null) {
            bundle.putString("channel_op", SdkCoreData.getInstance().getConfig().getChannelOp());
        }
        bundle.putString("gsdk_version", FlavorUtilKt.isCnFlavor() ? "2.6.0-alpha62" : "2.6.0-alpha62");
        AppLog.setCustomerHeader(bundle);
    }

    /**
     * Same fields as updateCustomerHeader, plus country, province and city. The bundle is also
     * saved as customerHeaders.
     */
    public static void updateLocationHeader(String countryName, String provinceName, String cityName, String countryCode) {
        if (GameSdkConfig.getsUserId() != 0L) {
            AppLog.setUserId(GameSdkConfig.getsUserId());
        }
        Bundle bundle = new Bundle();
        String adid = getAdjustAdid();
        bundle.putString("adjust_id", StringUtil.isNullOrEmpty(adid) ? GameSdkConfig.getAdid() : adid);
        if (null != SdkCoreData.getInstance().getAppContext()) {
            bundle.putString("real_package_name", SdkCoreData.getInstance().getAppContext().getPackageName());
        }
        bundle.putInt("user_is_login", TextUtils.isEmpty(GameSdkConfig.getUniqueId()) ? 0 : 1);
        bundle.putInt("ban_odin", 1);
        bundle.putString("unique_id", GameSdkConfig.getsUniqueIdLast());
        bundle.putString("gm_patch_version", GameSdkConfig.getGMPatchVersion());
        bundle.putString("gsdk_version", FlavorUtilKt.isCnFlavor() ? "2.6.0-alpha62" : "2.6.0-alpha62");
        if (FlavorUtilKt.isCnFlavor()) {
            bundle.putString("country", countryName);
        } else {
            // Outside the cn flavor the country is the lowercased code, e.g. "US" becomes "us",
            // and a null code becomes "".
            bundle.putString("country", null != countryCode ? countryCode.toLowerCase() : "");
        }
        bundle.putString("province", provinceName);
        bundle.putString("city", cityName);
        if (SdkCoreData.getInstance().getConfig() != null) {
            bundle.putString("channel_op", SdkCoreData.getInstance().getConfig().getChannelOp());
        }
        AppLog.setCustomerHeader(bundle);
        customerHeaders = bundle;
    }

    /**
     * Resolves the channel in this order: Pango link channel, then config.channel_data, then
     * config.channel, then a default. A null context or config gives "".
     */
    public static String getChannel(Context context, SdkConfig config) {
        if (context != null && config != null) {
            // "i18n" does not start with "cn", so the else branch is the one that runs and its
            // default is "GooglePlay".
            if ("i18n".startsWith("cn")) {
                String pangoChannel = AppLogContext.getInstance().getPangoLinkChannel(context);
                if (!TextUtils.isEmpty(pangoChannel)) {
                    return pangoChannel;
                } else if (!TextUtils.isEmpty(config.channel_data)) {
                    return config.channel_data;
                } else {
                    return StringUtil.isNullOrEmpty(config.channel) ? "bsdk" : config.channel;
                }
            } else {
                String pangoChannel = AppLogContext.getInstance().getPangoLinkChannel(context);
                if (!TextUtils.isEmpty(pangoChannel)) {
                    return pangoChannel;
                } else if (!TextUtils.isEmpty(config.channel_data)) {
                    return config.channel_data;
                } else {
                    return StringUtil.isNullOrEmpty(config.channel) ? "GooglePlay" : config.channel;
                }
            }
        } else {
            return "";
        }
    }

    /**
     * Returns the bundle from the last updateLocationHeader call, not one from
     * updateCustomerHeader.
     */
    public static Bundle getCustomerHeaders() {
        return customerHeaders;
    }
}
