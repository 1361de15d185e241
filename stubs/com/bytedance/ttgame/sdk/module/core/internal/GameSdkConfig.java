package com.bytedance.ttgame.sdk.module.core.internal;

/**
 * Stand-in for the sign-in service's session: the host sets these fields when a user signs in.
 * A user id of 0 means nobody is signed in.
 */
public class GameSdkConfig {
    public static long sUserId;
    public static String sAdid;
    public static String sUniqueId;
    public static String sUniqueIdLast;
    public static String sGMPatchVersion;
    public static String sAccessToken;
    public static String sLoginWay;

    public static long getsUserId() {
        return sUserId;
    }

    public static String getAdid() {
        return sAdid;
    }

    public static String getUniqueId() {
        return sUniqueId;
    }

    public static String getsUniqueIdLast() {
        return sUniqueIdLast;
    }

    public static String getGMPatchVersion() {
        return sGMPatchVersion;
    }

    public static String getAccessToken() {
        return sAccessToken;
    }

    public static String getLoginWay() {
        return sLoginWay;
    }
}
