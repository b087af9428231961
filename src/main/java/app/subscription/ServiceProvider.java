/*
 * Stateless factory that looks up the ApiService from ApiServiceProvider; SubscriptionUploader
 * wraps its shared instance in a lazy, so the lookup happens on first use.
 */
package app.subscription;

import app.api.ApiService;
import app.network.ApiServiceProvider;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class ServiceProvider extends Lambda implements Function0 {
    public static final ServiceProvider instance = new ServiceProvider();

    public ServiceProvider() {
        super(0);
    }

    @Override
    public Object invoke() {
        return (ApiService) ApiServiceProvider.getService(ApiService.class);
    }
}
