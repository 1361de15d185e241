package com.bytedance.ttgame.framework.module.spi;

import java.util.Iterator;
import java.util.ServiceLoader;

/**
 * Stand-in for the SDK's service registry: finds the implementation registered for an interface
 * in META-INF/services.
 */
public class ServiceManager {
    private static final ServiceManager INSTANCE = new ServiceManager();

    public static ServiceManager get() {
        return INSTANCE;
    }

    /**
     * Null when no implementation is registered.
     */
    public <T> T getService(Class<T> clazz) {
        Iterator<T> services = ServiceLoader.load(clazz).iterator();
        return services.hasNext() ? services.next() : null;
    }
}
