/*
 * Robolectric tests that pin down each main feature. setUp resets all the process-wide static
 * state (SdkCoreData config, GameSdkConfig session, the Adjust adid, the pango channel, both user
 * and location providers, the log buffer) so no test sees another's values. Several tests read
 * results back from ShadowLog, where the AppLog and MonitorManager stubs write what they would
 * send.
 */
package game.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.bytedance.ttgame.core.SdkConfig;
import com.bytedance.ttgame.framework.module.applog.AppLogContext;
import com.bytedance.ttgame.module.adjust.api.AdjustService;
import com.bytedance.ttgame.sdk.module.core.internal.GameSdkConfig;
import com.bytedance.ttgame.sdk.module.core.internal.SdkCoreData;
import com.ss.android.common.applog.AppLog;
import com.ss.android.common.applog.TeaAgent;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GameMainTest {
    /**
     * Fixture for tests that need a known user; setUp clears the providers, so only tests that set
     * it see these values.
     */
    private static final UserInfoProvider USER = new UserInfoProvider() {
        public String getUserId() {
            return "user-7";
        }

        public String getUserType() {
            return "guest";
        }
    };
    private Context context;
    private SdkConfig config;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        SdkCoreData.appContext = context;
        config = new SdkConfig();
        config.appId = "4321";
        config.channel = "official";
        config.channel_op = "op";
        config.updateVersionCode = 260;
        SdkCoreData.getInstance().setConfig(config);
        // A user id of 0 and an empty unique id mean nobody is signed in, the state each test
        // starts from.
        GameSdkConfig.sUserId = 0L;
        GameSdkConfig.sUniqueId = "";
        GameSdkConfig.sAdid = "adid-config";
        GameSdkConfig.sAccessToken = "token";
        GameSdkConfig.sLoginWay = "email";
        // With no adid from the service, the header falls back to GameSdkConfig's adid, as
        // customerHeaderFollowsSessionAndAdjustService shows.
        AdjustService.setAdid(null);
        AppLogContext.getInstance().setPangoLinkChannel("");
        // "JP" is what later tests expect back as carrier_region.
        CommonParams.init("JP");
        CommonParams.setLocationProvider(null);
        CommonParams.setUserInfoProvider(null);
        SecureParamBuilder.setUserInfoProvider(null);
        ShadowLog.clear();
    }

    /** The header that the AppLog stand-in logged since the last call, key by key. */
    private static Map<String, String> sentHeader() {
        Map<String, String> header = new HashMap<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AppLog")) {
            // Each AppLog line reads "key = value"; splitting at most once keeps a " = " inside a
            // value, so "city = a = b" gives key city and value "a = b".
            String[] kv = item.msg.split(" = ", 2);
            header.put(kv[0], kv[1]);
        }
        // Clearing lets a second call in the same test see only the next update.
        ShadowLog.clear();
        return header;
    }

    @Test
    public void webSettingsAppendSdkAgentAndFitContent() {
        WebView webView = new WebView(context);
        String ownAgent = webView.getSettings().getUserAgentString();
        WebSettings ws = AgentWebSettingsFactory.createWebSettings().toSetting(webView).getWebSettings();
        // The SDK agent is appended after a space to the view's own agent rather than replacing
        // it.
        assertEquals(ownAgent + " BDGameSDK/2.6.0-alpha62", ws.getUserAgentString());
        assertEquals(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING, ws.getLayoutAlgorithm());
        assertTrue(ws.getUseWideViewPort());
        assertTrue(ws.getLoadWithOverviewMode());
    }

    @Test
    public void customerHeaderFollowsSessionAndAdjustService() {
        // A nonzero user id counts as signed in, giving user_is_login "1" and passing the id to
        // AppLog.
        GameSdkConfig.sUserId = 77L;
        GameSdkConfig.sUniqueId = "unique-77";
        AppLogHelper.updateCustomerHeader();
        assertEquals("77", AppLog.getUserId());
        Map<String, String> header = sentHeader();
        assertEquals("1", header.get("user_is_login"));
        assertEquals("adid-config", header.get("adjust_id"));

        GameSdkConfig.sUserId = 0L;
        GameSdkConfig.sUniqueId = "";
        AdjustService.setAdid("adid-service");
        Bundle kept = AppLogHelper.getCustomerHeaders();
        AppLogHelper.updateCustomerHeader();
        // After sign-out AppLog still holds "77", so updateCustomerHeader does not pass a zero
        // user id on.
        assertEquals("77", AppLog.getUserId());
        header = sentHeader();
        assertEquals("0", header.get("user_is_login"));
        assertEquals("adid-service", header.get("adjust_id"));
        // The header Bundle is reused across updates, not replaced.
        assertSame(kept, AppLogHelper.getCustomerHeaders());
    }

    @Test
    public void locationHeaderSendsLowercasedCountryCode() {
        AppLogHelper.updateLocationHeader("United States", "Washington", "Seattle", "US");
        Map<String, String> header = sentHeader();
        // The country code is lowercased, "US" becoming "us", both in the sent header and in the
        // kept Bundle.
        assertEquals("us", header.get("country"));
        assertEquals("Washington", header.get("province"));
        assertEquals("Seattle", header.get("city"));
        assertEquals("us", AppLogHelper.getCustomerHeaders().getString("country"));

        // A null code is stored as "", not dropped.
        AppLogHelper.updateLocationHeader("United States", "Washington", "Seattle", null);
        assertEquals("", AppLogHelper.getCustomerHeaders().getString("country"));
    }

    @Test
    public void channelPrefersPangoThenChannelDataThenChannel() {
        config.channel_data = "data";
        AppLogContext.getInstance().setPangoLinkChannel("pango");
        // Traced order: the pango channel wins when set, then channel_data, then channel, then
        // "GooglePlay" once channel is empty; a null context or config gives "".
        assertEquals("pango", AppLogHelper.getChannel(context, config));
        AppLogContext.getInstance().setPangoLinkChannel("");
        assertEquals("data", AppLogHelper.getChannel(context, config));
        config.channel_data = null;
        assertEquals("official", AppLogHelper.getChannel(context, config));
        config.channel = "";
        assertEquals("GooglePlay", AppLogHelper.getChannel(context, config));
        assertEquals("", AppLogHelper.getChannel(null, config));
        assertEquals("", AppLogHelper.getChannel(context, null));
    }

    @Test
    public void requestParamsFollowUrlAndStoredState() throws Exception {
        AppLogParamsHandler handler = new AppLogParamsHandler();
        String url = handler.addCommonParams("https://gsdk.example.com/login?lang=en", true);
        // Params follow the existing query after '&', aid first, then iid; timezone_name comes
        // before the SDK's own params such as sdk_version.
        assertTrue(url.startsWith("https://gsdk.example.com/login?lang=en&aid=4321&iid=" + TeaAgent.getInstallId() + "&"));
        assertTrue(url.indexOf("timezone_name=") < url.indexOf("sdk_version="));
        Uri uri = Uri.parse(url);
        assertEquals("2.6.0-alpha62", uri.getQueryParameter("sdk_version"));
        assertEquals("1782", uri.getQueryParameter("sdk_app_id"));
        // access_token is present for this login url but absent for the ping url below, so whether
        // it is sent depends on the url.
        assertEquals("token", uri.getQueryParameter("access_token"));
        // client_uuid is left out while the tt_game preferences hold none; once stored there it is
        // sent.
        assertNull(uri.getQueryParameter("client_uuid"));
        JSONObject intlInfo = new JSONObject(uri.getQueryParameter("intl_info"));
        assertEquals("JP", intlInfo.getString("carrier_region"));
        // Without a LocationProvider, gps_country inside the JSON intl_info param is "", while
        // carrier_region comes from CommonParams.init.
        assertEquals("", intlInfo.getString("gps_country"));

        CommonParams.setLocationProvider(new LocationProvider() {
            public String getCountry() {
                return "JP";
            }

            public String getCity() {
                return "Tokyo";
            }
        });
        context.getSharedPreferences("tt_game", Context.MODE_PRIVATE).edit().putString("client_uuid", "cu-1").commit();
        url = handler.addCommonParams("https://api.example.com/gsdk/ping", true);
        // A url with no query gets '?' before the params.
        assertTrue(url.startsWith("https://api.example.com/gsdk/ping?aid=4321&"));
        uri = Uri.parse(url);
        assertNull(uri.getQueryParameter("access_token"));
        assertEquals("cu-1", uri.getQueryParameter("client_uuid"));
        intlInfo = new JSONObject(uri.getQueryParameter("intl_info"));
        assertEquals("JP", intlInfo.getString("gps_country"));
        assertEquals("Tokyo", intlInfo.getString("gps_city"));

        // With no extra values, addExtraParams returns the url unchanged.
        assertEquals("https://api.example.com/ping", handler.addExtraParams("https://api.example.com/ping", true));
    }

    @Test
    public void customJsonOverwritesHeaderWithDeviceFields() throws Exception {
        // channel_op changes between the location update and getCustomJson, so the assertion below
        // shows the JSON reads it when built, not from the stored header.
        config.channel_op = "op-old";
        AppLogHelper.updateLocationHeader("United States", "Washington", "Seattle", "US");
        config.channel_op = "op-new";
        CommonParams.setUserInfoProvider(USER);
        JSONObject custom = new JSONObject(CommonParams.getCustomJson());
        assertEquals("Seattle", custom.getString("city"));
        assertEquals("us", custom.getString("country"));
        assertEquals("op-new", custom.getString("channel_op"));
        assertEquals("user-7", custom.getString("userid_b"));
        assertEquals(TeaAgent.getServerDeviceId(), custom.getString("uuid"));
        assertEquals("android", custom.getString("device_platform"));
        assertEquals("email", custom.getString("login_way"));
    }

    @Test
    public void cronetAdapterReadsConfigAndForwardsMonitorJson() {
        CronetDependAdapter.registerCronetAdapter();
        BaseDependAdapter adapter = CronetDependManager.getInstance().getAdapter();
        // registerCronetAdapter installs the single INSTANCE in both the manager and the holder.
        assertSame(CronetDependAdapter.INSTANCE, adapter);
        assertSame(adapter, CronetDependHolder.getInstance().getAdapter());
        assertEquals("4321", adapter.getAppId());
        assertEquals("260", adapter.getUpdateVersionCode());
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).versionCode = 7;
        // With updateVersionCode 260 the adapter reports "260"; at 0 it falls back to the package
        // versionCode, set to 7 here through Robolectric's package manager shadow.
        config.updateVersionCode = 0;
        assertEquals("7", adapter.getUpdateVersionCode());
        SdkCoreData.getInstance().setConfig(null);
        // A null config gives "" for config-derived values instead of throwing.
        assertEquals("", adapter.getAppId());
        assertEquals("", adapter.getUpdateVersionCode());

        adapter.sendAppMonitorEvent("{\"status\":200}", "net_monitor");
        // Only the valid JSON reaches MonitorManager, logged as "logType json"; the non-JSON event
        // is dropped without an exception reaching the test.
        adapter.sendAppMonitorEvent("not json", "net_monitor");
        List<ShadowLog.LogItem> events = ShadowLog.getLogsForTag("MonitorManager");
        assertEquals(1, events.size());
        assertEquals("net_monitor {\"status\":200}", events.get(0).msg);
    }

    @Test
    public void secureParamsAreAliasedJsonInHex() throws Exception {
        // Under these stubs the result decodes from hex straight into UTF-8 JSON.
        JSONObject json = decodeHexJson(SecureParamBuilder.buildSecureParams());
        // Keys are renamed: the app id appears as app_id, the install id as app_install_id, the
        // channel as app_channel, and the plain aid key is absent.
        assertEquals("4321", json.getString("app_id"));
        assertEquals(TeaAgent.getInstallId(), json.getString("app_install_id"));
        assertEquals("official", json.getString("app_channel"));
        assertFalse(json.has("aid"));
        assertEquals("JP", json.getString("carrier_region"));
        assertTrue(json.has("region"));
        assertFalse(json.has("sys_region"));
        assertEquals("android", json.getString("os_name"));
        // tz_offset is the default zone's raw offset in whole seconds, so UTC+9 gives 32400.
        assertEquals(String.valueOf(TimeZone.getDefault().getRawOffset() / 1000), json.getString("tz_offset"));
        assertEquals("2.6.0-alpha62", json.getString("sdk_version"));
        // Without a user provider both user fields are present as "", not left out.
        assertEquals("", json.getString("userid_b"));
        assertEquals("", json.getString("user_type"));

        SecureParamBuilder.setUserInfoProvider(USER);
        json = decodeHexJson(SecureParamBuilder.buildSecureParams());
        assertEquals("user-7", json.getString("userid_b"));
        assertEquals("guest", json.getString("user_type"));
    }

    private static JSONObject decodeHexJson(String hex) throws Exception {
        // Two hex digits per byte, so hex.length()/2 assumes an even-length string.
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            // "ff" parses to 255 and the cast wraps it to byte -1, restoring the signed byte.
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return new JSONObject(new String(bytes, StandardCharsets.UTF_8));
    }
}
