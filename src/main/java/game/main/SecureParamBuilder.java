/*
 * Turns the SDK's common request parameters into one JSON object and returns the result of
 * com.ss.sys.ces.a.meta as hex. buildSecureParams builds a query string from CommonParams against
 * a placeholder URL and splits it back into key/value pairs. It renames keys through PARAM_ALIASES
 * and flattens intl_info into top-level fields, then adds package, timezone, user and custom
 * fields. The user provider must be set through setUserInfoProvider beforehand, or the user fields
 * are sent empty.
 */
package game.main;

import com.bytedance.ttgame.framework.module.util.FlavorUtilKt;
import com.bytedance.ttgame.sdk.module.core.internal.SdkCoreData;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class SecureParamBuilder {
    private static final String LOG_TAG = "sec_common";
    private static final int ENCRYPT_ALGORITHM_ID = 601;
    private static final String URL_PLACEHOLDER = "url_placeholder?";
    /**
     * Maps query keys to the names used in the JSON. Keys not listed are copied unchanged, e.g.
     * "channel" becomes "app_channel" and "adid" stays "adid".
     */
    private static final Map<String, String> PARAM_ALIASES;
    private static UserInfoProvider userInfoProvider;

    static {
        PARAM_ALIASES = new HashMap<>();
        PARAM_ALIASES.put("aid", "app_id");
        PARAM_ALIASES.put("iid", "app_install_id");
        PARAM_ALIASES.put("channel", "app_channel");
        PARAM_ALIASES.put("version_name", "app_version");
        PARAM_ALIASES.put("device_type", "device_model");
        PARAM_ALIASES.put("ac", "access");
        PARAM_ALIASES.put("timezone_name", "tz_name");
        PARAM_ALIASES.put("sys_region", "region");
        PARAM_ALIASES.put("openudid", "open_udid");
    }

    public static void setUserInfoProvider(UserInfoProvider provider) {
        userInfoProvider = provider;
    }

    public static String buildSecureParams() {
        // The placeholder has no host, so no access_token is added. Removing it leaves only the
        // query part to split.
        String commonParams = CommonParams.appendCommonParams(URL_PLACEHOLDER, true, null);
        commonParams = commonParams.replace(URL_PLACEHOLDER, "");
        Timber.tag(LOG_TAG).d(commonParams);
        String[] pairs = commonParams.split("&");
        JSONObject paramJson = new JSONObject();
        for (String pair : pairs) {
            String[] kv = pair.split("=");
            // Only pairs with exactly one '=' are kept, e.g. "a=1" is kept but "a=" and the empty
            // piece before a leading '&' are skipped. Values other than intl_info stay
            // URL-encoded.
            if (kv.length == 2 && kv[0] != null) {
                try {
                    if ("intl_info".equals(kv[0])) {
                        putIntlInfo(paramJson, kv);
                    } else {
                        putAliased(paramJson, kv[0], kv[1]);
                    }
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }
        }

        try {
            if (FlavorUtilKt.isCnFlavor()) {
                if (SdkCoreData.getInstance().getConfig() != null) {
                    paramJson.put("app_package", SdkCoreData.getInstance().getConfig().packageName);
                }
                paramJson.put("sdk_version", "2.6.0-alpha62");
            } else {
                // Outside the cn flavor the package comes from the app context, which must be set
                // or this call throws.
                paramJson.put("app_package", SdkCoreData.getInstance().getAppContext().getPackageName());
                paramJson.put("sdk_version", "2.6.0-alpha62");
            }
            paramJson.put("real_package_name", SdkCoreData.getInstance().getAppContext().getPackageName());
            paramJson.put("os_name", "android");
            // The raw offset is in milliseconds and is sent in seconds, e.g. UTC+8 gives 28800000
            // / 1000 = "28800". Daylight saving is not included.
            paramJson.put("tz_offset", String.valueOf(TimeZone.getDefault().getRawOffset() / 1000));
            if (userInfoProvider != null) {
                paramJson.put("userid_b", userInfoProvider.getUserId());
                paramJson.put("user_type", userInfoProvider.getUserType());
            } else {
                paramJson.put("userid_b", "");
                paramJson.put("user_type", "");
            }
            paramJson.put("custom", CommonParams.getCustomJson());
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        Timber.tag(LOG_TAG).d(paramJson.toString());
        // The JSON text's bytes go to a.meta together with ENCRYPT_ALGORITHM_ID, and the returned
        // byte array is hex-encoded for the caller.
        byte[] result = (byte[]) com.ss.sys.ces.a.meta(ENCRYPT_ALGORITHM_ID, null, paramJson.toString().getBytes());
        String hexString = HexUtils.byteArrayToHexStr(result);
        Timber.tag(LOG_TAG).d(hexString);
        return hexString;
    }

    /**
     * Decodes the intl_info value and copies each of its JSON keys to the top level under its
     * alias, e.g. timezone_name becomes tz_name. If decoding throws, the empty string that remains
     * fails to parse and raises JSONException.
     */
    private static void putIntlInfo(JSONObject paramJson, String[] kv) throws JSONException {
        String intlInfo = "";
        try {
            intlInfo = URLDecoder.decode(kv[1], "UTF-8");
        } catch (UnsupportedEncodingException ex) {
            ex.printStackTrace();
        }
        JSONObject intlJson = new JSONObject(intlInfo);
        Timber.tag(LOG_TAG).d(intlJson.toString());
        Iterator<String> it = intlJson.keys();
        while (it.hasNext()) {
            String key = it.next();
            putAliased(paramJson, key, intlJson.opt(key));
        }
    }

    /**
     * A key without an alias is stored under its own name. A later key that maps to the same name
     * overwrites the earlier value.
     */
    private static void putAliased(JSONObject paramJson, String key, Object value) throws JSONException {
        String alias = PARAM_ALIASES.get(key);
        if (alias != null) {
            paramJson.put(alias, value);
        } else {
            paramJson.put(key, value);
        }
    }
}
