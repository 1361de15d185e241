package com.bytedance.ttgame.framework.module.util;

/**
 * Stand-in for the SDK's string helper.
 */
public class StringUtil {
    public static boolean isNullOrEmpty(String str) {
        return str == null || str.isEmpty();
    }
}
