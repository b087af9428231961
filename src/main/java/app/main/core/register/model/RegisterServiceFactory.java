/*
 * Zero-argument function used as the initializer of RegisterApiImpl's lazy service. Each
 * invocation asks ApiServiceProvider for an ApiService implementation.
 */
package app.main.core.register.model;

import app.api.ApiService;
import app.network.ApiServiceProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RegisterServiceFactory extends Lambda implements Function0 {
    public static final RegisterServiceFactory INSTANCE = new RegisterServiceFactory();

    public RegisterServiceFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        return (ApiService) ApiServiceProvider.getService(ApiService.class);
    }
}
