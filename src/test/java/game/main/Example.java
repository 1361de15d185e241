/*
 * Runs each main feature once and prints the results instead of asserting them. It first fills the
 * static state that SdkCoreData, GameSdkConfig, CommonParams and SecureParamBuilder read, then
 * walks web settings, analytics headers, channel, request params, custom JSON, the Cronet adapter
 * and secure params, numbering the output 1 to 7.
 */
package game.main;

import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.bytedance.ttgame.core.SdkConfig;
import com.bytedance.ttgame.sdk.module.core.internal.GameSdkConfig;
import com.bytedance.ttgame.sdk.module.core.internal.SdkCoreData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import timber.log.Timber;

/**
 * Does the host's part, as the SDK's start would, then calls each job once and prints what came
 * back. Run it with: mvn test -Dtest=Example
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
    @Test
    public void run() {
        Context context = RuntimeEnvironment.getApplication();
        // The context and config must be in place before any step runs, since later calls read
        // them back through SdkCoreData.
        SdkCoreData.appContext = context;
        SdkConfig config = new SdkConfig();
        config.appId = "4321";
        config.channel = "official";
        config.channel_op = "op_demo";
        config.updateVersionCode = 260;
        SdkCoreData.getInstance().setConfig(config);
        GameSdkConfig.sUserId = 10086L;
        GameSdkConfig.sUniqueId = "unique-10086";
        GameSdkConfig.sUniqueIdLast = "unique-10085";
        GameSdkConfig.sAccessToken = "token-abc";
        GameSdkConfig.sLoginWay = "email";
        GameSdkConfig.sAdid = "adid-42";
        GameSdkConfig.sGMPatchVersion = "3";
        // "US" is the carrier region that the request params and secure params report later.
        CommonParams.init("US");
        UserInfoProvider user = new UserInfoProvider() {
            public String getUserId() {
                return "user-7";
            }

            public String getUserType() {
                return "guest";
            }
        };
        CommonParams.setLocationProvider(new LocationProvider() {
            public String getCountry() {
                return "US";
            }

            public String getCity() {
                return "Seattle";
            }
        });
        CommonParams.setUserInfoProvider(user);
        // CommonParams and SecureParamBuilder each keep their own user provider, so the same one
        // is handed to both.
        SecureParamBuilder.setUserInfoProvider(user);
        Timber.plant(new Timber.DebugTree());
        // Sends Robolectric's log output, including what the AppLog and MonitorManager stubs log,
        // to the console beside the printed results.
        ShadowLog.stream = System.out;
        // Registers the adapter that step 6 reads back from CronetDependManager.
        CronetDependAdapter.registerCronetAdapter();

        WebSettings ws = AgentWebSettingsFactory.createWebSettings().toSetting(new WebView(context)).getWebSettings();
        System.out.println("1. web settings: user agent \"" + ws.getUserAgentString() + "\", " + ws.getLayoutAlgorithm()
                + ", wide viewport " + ws.getUseWideViewPort() + ", overview mode " + ws.getLoadWithOverviewMode());

        // Both updates write into the Bundle that getCustomerHeaders returns, which step 2 prints.
        AppLogHelper.updateCustomerHeader();
        AppLogHelper.updateLocationHeader("United States", "Washington", "Seattle", "US");
        System.out.println("2. customer headers: " + AppLogHelper.getCustomerHeaders());

        System.out.println("3. channel: " + AppLogHelper.getChannel(context, config) + ", adjust adid: " + AppLogHelper.getAdjustAdid());

        // The url already has a query, so the common params follow an '&'.
        System.out.println("4. request url: " + new AppLogParamsHandler().addCommonParams("https://gsdk.example.com/login?lang=en", true));

        System.out.println("5. custom json: " + CommonParams.getCustomJson());

        BaseDependAdapter adapter = CronetDependManager.getInstance().getAdapter();
        System.out.println("6. cronet adapter: app id " + adapter.getAppId() + ", channel " + adapter.getChannel()
                + ", device id " + adapter.getDeviceId() + ", install id " + adapter.getIId() + ", openudid " + adapter.getOpenUdid()
                + ", sdk app id " + adapter.getSdkAppId() + ", sdk version " + adapter.getSdkVersion()
                + ", version code " + adapter.getVersionCode() + ", update version code " + adapter.getUpdateVersionCode());
        // Valid JSON, so MonitorManager logs it; a non-JSON event is dropped, as GameMainTest
        // checks.
        adapter.sendAppMonitorEvent("{\"status\":200,\"duration\":35}", "net_monitor");

        System.out.println("7. secure params: " + SecureParamBuilder.buildSecureParams());
    }
}
