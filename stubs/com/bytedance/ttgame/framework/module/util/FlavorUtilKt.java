package com.bytedance.ttgame.framework.module.util;

import game.main.RocketSdkBuildConfig;

/**
 * Stand-in for the SDK's flavor check: this build's flavor is RocketSdkBuildConfig.FLAVOR.
 */
public class FlavorUtilKt {
    public static boolean isCnFlavor() {
        return RocketSdkBuildConfig.FLAVOR.startsWith("cn");
    }
}
