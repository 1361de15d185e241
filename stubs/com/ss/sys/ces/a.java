package com.ss.sys.ces;

import android.content.Context;

/**
 * Stand-in for the native security library, which can't be had: meta does no encryption and
 * hands the bytes back as they are.
 */
public class a {
    public static Object meta(int algorithm, Context context, Object data) {
        return data;
    }
}
