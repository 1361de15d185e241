/*
 * Declares what the Cronet layer asks the app for, ids and versions as strings.
 */
package game.main;

/**
 * Stand-in for the Cronet network layer's adapter type: what the layer asks the app for.
 */
public abstract class BaseDependAdapter {
    public abstract void sendAppMonitorEvent(String monitorJson, String logType);

    public abstract boolean loggerDebug();

    public abstract String getIId();

    public abstract String getDeviceId();

    public abstract String getUserId();

    public abstract String getAppId();

    public abstract String getAppName();

    public abstract String getChannel();

    public abstract String getVersionCode();

    public abstract String getVersionName();

    public abstract String getUpdateVersionCode();

    public abstract String getManifestVersionCode();

    public abstract String getOpenUdid();

    public abstract String getSdkAppId();

    public abstract String getSdkVersion();
}
