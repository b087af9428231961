/*
 * Zero-argument Kotlin function kept as a shared INSTANCE. Each invoke returns the ApiService from
 * app.network.ApiServiceProvider, and CallConfigPresenter wraps it in a lazy delegate.
 */
package app.meet.call.presenter;

import app.api.ApiService;
import app.api.ApiService;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ApiServiceProvider extends Lambda implements Function0 {
    public static final ApiServiceProvider INSTANCE = new ApiServiceProvider();

    public ApiServiceProvider() {
        super(0);
    }

    @Override
    public Object invoke() {
        return (ApiService) app.network.ApiServiceProvider.getService(ApiService.class);
    }
}
