/*
 * Because it is handed to kotlin.LazyKt.lazy with the default synchronized mode, invoke runs once
 * at most. Every later read of serviceLazy then returns the same ApiService.
 */
package app.chat.util;

import app.api.ApiService;
import app.network.ApiServiceProvider;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

/**
 * Passed to LazyKt.lazy to build PaidMessageSender.serviceLazy. invoke fetches ApiService from
 * ApiServiceProvider.
 */
public final class ServiceProvider extends Lambda implements Function0 {
    public static final ServiceProvider INSTANCE = new ServiceProvider();

    public ServiceProvider() {
        super(0);
    }

    @Override
    public final ApiService invoke() {
        return (ApiService) ApiServiceProvider.getService(ApiService.class);
    }
}
