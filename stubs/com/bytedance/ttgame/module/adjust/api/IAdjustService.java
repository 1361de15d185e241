package com.bytedance.ttgame.module.adjust.api;

/**
 * Stand-in for the attribution service's interface.
 */
public interface IAdjustService {
    String getAdid();
}
