package app.client.core.base.network;

import app.network.ApiServiceProvider;

/**
 * Hands out the app's API services, built on the shared client of ApiServiceProvider.
 */
public final class ServiceFactory {
    private ServiceFactory() {
    }

    public static <T> T getService(Class<T> cls) {
        return ApiServiceProvider.getService(cls);
    }
}
