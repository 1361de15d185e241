/*
 * Supplies the network stack's dependency callbacks with app, device and SDK identity. A single
 * instance is registered with both CronetDependManager and CronetDependHolder. Each getter reads
 * from AppLog or TeaAgent, SdkCoreData's config or AppInfoUtils. Monitor events from the stack are
 * parsed as JSON and forwarded to MonitorManager.
 */
package game.main;

import com.bytedance.common.utility.Logger;
import com.bytedance.ttgame.framework.module.util.FlavorUtilKt;
import com.bytedance.ttgame.sdk.module.core.internal.SdkCoreData;
import com.bytedance.ttgame.sdk.module.core.internal.monitor.MonitorManager;
import com.ss.android.common.applog.AppLog;
import com.ss.android.common.applog.TeaAgent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CronetDependAdapter extends BaseDependAdapter {

  public static CronetDependAdapter INSTANCE = new CronetDependAdapter();

  private CronetDependAdapter() {
  }

  /**
   * Catching Throwable covers errors raised while loading either holder class. Registration then
   * only logs a warning and the adapter stays unregistered.
   */
  public static void registerCronetAdapter() {
    try {
      CronetDependManager.getInstance().setAdapter(INSTANCE);
      CronetDependHolder.getInstance().setAdapter(INSTANCE);
    } catch (Throwable t) {
      Logger.w("CronetDependAdapter", "load CronetDependManager exception: " + t);
    }
  }

  @Override
  public void sendAppMonitorEvent(String monitorJson, String logType) {
    try {
      if (Logger.debug()) {
        Logger.d("CronetDependAdapter", "Get monitor json = " + monitorJson + " logType = " + logType);
      }
      JSONObject jsonObject = new JSONObject(monitorJson);
      MonitorManager.INSTANCE.monitorCommonLog(logType, jsonObject);
    } catch (Throwable throwable) {
      throwable.printStackTrace();
    }
  }

  @Override
  public boolean loggerDebug() {
    return true;
  }

  @Override public String getIId() {
    return TeaAgent.getInstallId();
  }

  @Override public String getDeviceId() {
    return TeaAgent.getServerDeviceId();
  }

  @Override public String getUserId() {
    return AppLog.getUserId();
  }

  @Override public String getAppId() {
    // Without an SDK config the app id is "" rather than null.
    if(null == SdkCoreData.getInstance().getConfig()) return "";
    return SdkCoreData.getInstance().getConfig().appId;
  }

  @Override public String getAppName() {
    return AppInfoUtils.getAppName(AppContextHolder.getAppContext());
  }

  @Override public String getChannel() {
    return AppLogHelper.getChannel(AppContextHolder.getAppContext(), SdkCoreData.getInstance().getConfig());
  }

  @Override public String getVersionCode() {
    return String.valueOf(AppInfoUtils.getAppVersionCode(AppContextHolder.getAppContext()));
  }

  @Override public String getVersionName() {
    return AppInfoUtils.getVersionName(AppContextHolder.getAppContext());
  }

  @Override public String getUpdateVersionCode() {
    if(null == SdkCoreData.getInstance().getConfig()) return "";
    // An updateVersionCode of 0 counts as unset and falls back to the manifest version code, e.g.
    // 0 with versionCode 120 gives "120". With no config the result is "".
    return String.valueOf(SdkCoreData.getInstance().getConfig().updateVersionCode == 0 ? AppInfoUtils.getAppVersionCode(AppContextHolder.getAppContext()) : SdkCoreData.getInstance().getConfig().updateVersionCode);
  }

  @Override public String getManifestVersionCode() {
    return String.valueOf(AppInfoUtils.getAppVersionCode(AppContextHolder.getAppContext()));
  }

  @Override public String getOpenUdid() {
    Map<String, String> did_iid_map = new HashMap<>();
    AppLog.getSSIDs(did_iid_map);
    String openUdid = did_iid_map.get("openudid");
    return StringUtils.isEmpty(openUdid) ? "" : openUdid;
  }

  @Override public String getSdkAppId() {
    // The cn flavor reports 1781 and every other flavor reports 1782.
    return FlavorUtilKt.isCnFlavor() ? String.valueOf(1781) : String.valueOf(1782);
  }

  @Override public String getSdkVersion() {
    return FlavorUtilKt.isCnFlavor() ? "2.6.0-alpha62" : "2.6.0-alpha62";
  }
}
