package app.main.core.framework.net;

import app.network.ApiServiceProvider;

/**
 * Creates backend services: the shared Retrofit instance's service for the given interface, one
 * per interface name.
 */
public final class ServiceCreator {
    private ServiceCreator() {
    }

    public static <T> T create(Class<T> cls) {
        return ApiServiceProvider.getService(cls);
    }
}
