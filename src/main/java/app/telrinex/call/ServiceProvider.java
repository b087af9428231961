/*
 * Factory passed to kotlin.LazyKt.lazy in MatchPresenter; each invoke fetches the ApiService from
 * ApiServiceProvider, and the lazy holder keeps the first result.
 */
package app.telrinex.call;

import app.api.ApiService;
import app.network.ApiServiceProvider;

import kotlin.jvm.functions.Function0;

public final class ServiceProvider extends kotlin.jvm.internal.Lambda implements Function0 {
    public static final ServiceProvider instance = new ServiceProvider();

    @Override
    public Object invoke() {
        return (ApiService)ApiServiceProvider.getService(ApiService.class);
    }

    public ServiceProvider() {
        super(0);
    }
}
