package com.ss.android.common.applog;

import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * Stand-in for the analytics SDK's device registration, whose server can't be had: the ids are
 * made once per process.
 */
public class TeaAgent {
    private static final Random RANDOM = new Random();
    private static final String DEVICE_ID = String.valueOf(RANDOM.nextLong() & Long.MAX_VALUE);
    private static final String INSTALL_ID = String.valueOf(RANDOM.nextLong() & Long.MAX_VALUE);
    private static final String OPEN_UDID = UUID.randomUUID().toString().replace("-", "");

    public static String getInstallId() {
        return INSTALL_ID;
    }

    public static String getServerDeviceId() {
        return DEVICE_ID;
    }

    public static void getSSIDs(Map<String, String> map) {
        map.put("device_id", DEVICE_ID);
        map.put("install_id", INSTALL_ID);
        map.put("openudid", OPEN_UDID);
    }
}
