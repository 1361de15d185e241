/*
 * Builds the query parameters that the SDK appends to its network requests. appendCommonParams
 * first lets AppLogContext add its parameters, then merges SDK, locale, location, channel and
 * device fields and URL-encodes them onto the URL. getCustomJson combines the AppLogHelper header
 * bundle with device identifiers into one JSON string, which SecureParamBuilder also reuses. init
 * and the two provider setters store static state that later calls read, so they should run before
 * requests are built.
 */
package game.main;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import com.bytedance.ttgame.framework.module.applog.AppLogContext;
import com.bytedance.ttgame.framework.module.util.StringUtil;
import com.bytedance.ttgame.sdk.module.core.internal.GameSdkConfig;
import com.bytedance.ttgame.sdk.module.core.internal.SdkCoreData;
import com.ss.android.common.applog.TeaAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonParams {
    /**
     * Starts empty until init is called and is then sent as carrier_region inside intl_info.
     */
    private static String carrierRegion = "";
    private static LocationProvider locationProvider;
    private static UserInfoProvider userInfoProvider;

    public static void init(String region) {
        carrierRegion = region;
    }

    /**
     * 设置定位信息API
     */
    public static void setLocationProvider(LocationProvider locationProvider) {
        CommonParams.locationProvider = locationProvider;
    }

    /**
     * 设置用户信息API
     */
    public static void setUserInfoProvider(UserInfoProvider userInfoProvider) {
        CommonParams.userInfoProvider = userInfoProvider;
    }

    public static String appendCommonParams(String url, boolean needCommonParams, Map<String, String> sdkParams) {
        // AppLog params
        String urlWithParams = AppLogContext.getInstance().addCommonParams(url, needCommonParams);

        Map<String, String> params;
        if (null == sdkParams) {
            params = new LinkedHashMap<>();
        } else {
            params = sdkParams;
        }
        // access_token is added only when the URL's host contains one of these words.
        String host = TextUtils.isEmpty(url) ? null : Uri.parse(url).getHost();
        if (!TextUtils.isEmpty(host) && (
                host.contains("gsdk")
                        || host.contains("gumiho")
                        || host.contains("grelationship"))) {
            params.put("access_token", GameSdkConfig.getAccessToken());
        }
        String adid = AppLogHelper.getAdjustAdid();
        params.put("adid", StringUtil.isNullOrEmpty(adid) ? GameSdkConfig.getAdid() : adid);
        params.put("intl_info", buildIntlInfo());
        params.put("shark_extra", buildSharkExtra());
        params.put("sdk_language", Locale.getDefault().getLanguage() + "_" + Locale.getDefault().getCountry());
        if (SdkCoreData.getInstance().getConfig() != null) {
            params.put("channel_op", SdkCoreData.getInstance().getConfig().getChannelOp());
        }
        if (SdkCoreData.getInstance().getAppContext() != null) {
            params.put("app_package", SdkCoreData.getInstance().getAppContext().getPackageName());
        }
        params.put("login_way", GameSdkConfig.getLoginWay());
        params.put("device_model", Build.MODEL);

        params.put("custom", getCustomJson());
        // The id is read from shared preferences and added only when it has been stored.
        if (getClientUuid() != null) {
            params.put("client_uuid", getClientUuid());
        }

        // Build query string
        StringBuilder queryBuilder = new StringBuilder(urlWithParams);
        if (queryBuilder.toString().indexOf('?') < 0) {
            queryBuilder.append("?");
        } else {
            queryBuilder.append("&");
        }

        List<Pair<String, String>> list = new ArrayList<>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // String.valueOf turns a null value into the text "null" rather than dropping the
            // pair.
            list.add(new Pair<>(entry.getKey(), String.valueOf(entry.getValue())));
        }
        queryBuilder.append(UrlQueryEncoder.format(list, "UTF-8"));

        return queryBuilder.toString();
    }

    /**
     * Copies every header entry into the JSON first, so the device fields below overwrite any
     * header keys with the same name, e.g. real_package_name and channel_op. Each put failure is
     * only printed, so the rest of the object is still built.
     */
    public static String getCustomJson() {
        JSONObject custom = new JSONObject();
        Bundle bundle = AppLogHelper.getCustomerHeaders();
        Set<String> keys = bundle.keySet();
        for (String key : keys) {
            try {
                custom.put(key, bundle.get(key));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Reads the static app context directly; the package name call below needs it to be set.
        DeviceInfoProvider deviceInfoProvider = new DeviceInfoProvider(SdkCoreData.appContext, SdkCoreData.getInstance().getConfig());
        Map<String, String> did_iid_map = new HashMap<>();
        // Fills the map with AppLog identifiers, of which only "openudid" is read. A missing one
        // becomes "".
        TeaAgent.getSSIDs(did_iid_map);
        String openUdid = did_iid_map.get("openudid");
        try {
            custom.put("open_udid", TextUtils.isEmpty(openUdid) ? "" : openUdid);
            custom.put("uuid", deviceInfoProvider.getDeviceId());
            custom.put("version_code", String.valueOf(deviceInfoProvider.getVersionCode()));
            custom.put("device_platform", "android");
            custom.put("real_package_name", SdkCoreData.appContext.getPackageName());
            if (SdkCoreData.getInstance().getConfig() != null) {
                custom.put("channel_op", SdkCoreData.getInstance().getConfig().getChannelOp());
            } else {
                custom.put("channel_op", "");
            }
            custom.put("userid_b", null == userInfoProvider ? "" : userInfoProvider.getUserId());
            custom.put("login_way", GameSdkConfig.getLoginWay());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return custom.toString();
    }

    /**
     * Mixes system-level values (sys_language, sys_region) with the process default locale
     * (app_region, app_language). gps fields stay "" when no location provider is set. A JSON
     * error yields "" instead of partial JSON.
     */
    private static String buildIntlInfo() {
        JSONObject intlInfoJson = new JSONObject();

        try {
            intlInfoJson.put("carrier_region", carrierRegion);
            intlInfoJson.put("sys_language", getSystemLanguage());
            intlInfoJson.put("sys_region", getSystemRegion());
            intlInfoJson.put("timezone_name", TimeZone.getDefault().getID());
            intlInfoJson.put("app_region", Locale.getDefault().getCountry());
            intlInfoJson.put("app_language", Locale.getDefault().toString());
            String country = "";
            String city = "";
            if (locationProvider != null) {
                country = locationProvider.getCountry();
                city = locationProvider.getCity();
            }
            intlInfoJson.put("gps_country", country);
            intlInfoJson.put("gps_city", city);
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
        return intlInfoJson.toString();
    }

    private static String buildSharkExtra() {
        JSONObject sharkExtra = new JSONObject();
        try {
            // "i18n" does not start with "cn", so the else branch supplies the version.
            if ("i18n".startsWith("cn")) {
                sharkExtra.put("gsdk_version_code", "2.6.0-alpha62");
            } else {
                sharkExtra.put("gsdk_version_code", "2.6.0-alpha62");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
        return sharkExtra.toString();
    }

    /**
     * Reads the system resources rather than the app's, so an in-app locale override does not
     * change it. From Android N the first entry of the locale list is used.
     */
    private static String getSystemLanguage() {
        Configuration configuration = Resources.getSystem().getConfiguration();
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? configuration.getLocales().get(0).getLanguage() : configuration.locale.getLanguage();
    }

    private static String getSystemRegion() {
        Configuration configuration = Resources.getSystem().getConfiguration();
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? configuration.getLocales().get(0).getCountry() : configuration.locale.getCountry();
    }

    private static String getClientUuid() {
        SharedPreferences sharedPreferences = SdkCoreData.getInstance().getAppContext().getSharedPreferences("tt_game", Context.MODE_PRIVATE);
        // A missing key returns null so the caller can skip client_uuid.
        if (null == sharedPreferences.getString("client_uuid", null)) {
            return null;
        }
        return sharedPreferences.getString("client_uuid", null);
    }

}
