/*
 * Appends aid, TeaAgent's ids, channel, version name, device model, network kind and timezone to a
 * url in that order, after '?' or '&' as the url needs; needCommonParams false returns the url
 * unchanged.
 */
package com.bytedance.ttgame.framework.module.applog;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Pair;

import com.bytedance.ttgame.core.SdkConfig;
import com.bytedance.ttgame.sdk.module.core.internal.SdkCoreData;
import com.ss.android.common.applog.TeaAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import game.main.AppInfoUtils;
import game.main.UrlQueryEncoder;

/**
 * Stand-in for the analytics SDK's context: it appends the analytics params to a url, and
 * answers the ad attribution's pango link channel, which is "" unless a test's own call sets one.
 */
public class AppLogContext {
    private static final AppLogContext INSTANCE = new AppLogContext();
    private String pangoLinkChannel = "";

    public static AppLogContext getInstance() {
        return INSTANCE;
    }

    public void setPangoLinkChannel(String channel) {
        pangoLinkChannel = channel;
    }

    public String getPangoLinkChannel(Context context) {
        return pangoLinkChannel;
    }

    public String addCommonParams(String url, boolean needCommonParams) {
        if (!needCommonParams) {
            return url;
        }
        Context context = SdkCoreData.getInstance().getAppContext();
        SdkConfig config = SdkCoreData.getInstance().getConfig();
        Map<String, String> ids = new HashMap<>();
        TeaAgent.getSSIDs(ids);
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        String versionName = AppInfoUtils.getVersionName(context);

        List<Pair<String, String>> params = new ArrayList<>();
        params.add(new Pair<>("aid", config == null ? "" : config.appId));
        params.add(new Pair<>("iid", ids.get("install_id")));
        params.add(new Pair<>("device_id", ids.get("device_id")));
        params.add(new Pair<>("openudid", ids.get("openudid")));
        params.add(new Pair<>("channel", config == null ? "" : config.channel));
        params.add(new Pair<>("version_name", versionName == null ? "" : versionName));
        params.add(new Pair<>("device_type", Build.MODEL));
        params.add(new Pair<>("ac", network == null ? "" : network.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile"));
        params.add(new Pair<>("timezone_name", TimeZone.getDefault().getID()));
        String query = UrlQueryEncoder.format(params, "UTF-8");
        if (url.endsWith("?")) {
            return url + query;
        }
        return url + (url.indexOf('?') < 0 ? "?" : "&") + query;
    }
}
