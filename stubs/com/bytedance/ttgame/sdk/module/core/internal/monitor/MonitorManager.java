package com.bytedance.ttgame.sdk.module.core.internal.monitor;

import android.util.Log;

import org.json.JSONObject;

/**
 * Stand-in for the monitoring upload: it logs the event it would send.
 */
public class MonitorManager {
    public static final MonitorManager INSTANCE = new MonitorManager();

    public void monitorCommonLog(String logType, JSONObject logExtr) {
        Log.i("MonitorManager", logType + " " + logExtr);
    }
}
