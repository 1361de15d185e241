package com.bytedance.ttgame.core;

/**
 * Stand-in for the game SDK's config, with the fields that this library reads. The SDK's start
 * fills it from the game's settings.
 */
public class SdkConfig {
    public String appId;
    public String packageName;
    public String channel;
    public String channel_data;
    public String channel_op;
    public int updateVersionCode;

    public String getChannelOp() {
        return channel_op;
    }
}
