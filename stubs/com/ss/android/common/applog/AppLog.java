package com.ss.android.common.applog;

import android.os.Bundle;
import android.util.Log;

import java.util.Map;

/**
 * Stand-in for the analytics upload: it keeps the user id and logs the custom header it would
 * send.
 */
public class AppLog {
    private static final String TAG = "AppLog";
    private static String sUserId;

    public static void setUserId(long userId) {
        sUserId = String.valueOf(userId);
    }

    public static String getUserId() {
        return sUserId;
    }

    public static void getSSIDs(Map<String, String> map) {
        TeaAgent.getSSIDs(map);
    }

    public static void tryWaitDeviceInit() {
        TeaAgent.getServerDeviceId();
    }

    public static void setCustomerHeader(Bundle header) {
        for (String key : header.keySet()) {
            Log.d(TAG, key + " = " + header.get(key));
        }
    }
}
