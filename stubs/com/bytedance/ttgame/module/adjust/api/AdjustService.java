package com.bytedance.ttgame.module.adjust.api;

/**
 * Stand-in for the attribution service, registered in META-INF/services. It has no adid unless a
 * test's own call sets one.
 */
public class AdjustService implements IAdjustService {
    private static String sAdid;

    public static void setAdid(String adid) {
        sAdid = adid;
    }

    @Override
    public String getAdid() {
        return sAdid;
    }
}
