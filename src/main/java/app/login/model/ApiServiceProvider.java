/*
 * Zero-argument function that builds the ApiService through ServiceCreator. LoginRemoteSource
 * hands its shared instance to a lazy holder, so the service is made on first use.
 */
package app.login.model;

import app.api.ApiService;
import app.main.core.framework.net.ServiceCreator;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class ApiServiceProvider extends Lambda implements Function0 {
    public static final ApiServiceProvider instance = new ApiServiceProvider();

    public ApiServiceProvider() {
        super(0);
    }

    @Override
    public Object invoke() {
        // Each call creates a new service; reuse comes from the caller's Lazy.
        return (ApiService) ServiceCreator.create(ApiService.class);
    }
}
