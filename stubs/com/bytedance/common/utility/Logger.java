/*
 * Maps SDK log calls onto android.util.Log.
 */
package com.bytedance.common.utility;

import android.util.Log;

/**
 * Stand-in for the SDK's logger, on android.util.Log.
 */
public class Logger {
    public static boolean debug() {
        return Log.isLoggable("Logger", Log.DEBUG);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }
}
