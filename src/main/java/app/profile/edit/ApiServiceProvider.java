/*
 * Creates the ApiService from ServiceFactory each time it is invoked; the shared INSTANCE serves
 * as the initializer for a lazy delegate.
 */
package app.profile.edit;

import app.api.ApiService;
import app.client.core.base.network.ServiceFactory;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class ApiServiceProvider extends Lambda implements Function0 {
    public static final ApiServiceProvider INSTANCE = new ApiServiceProvider();

    public ApiServiceProvider() {
        super(0);
    }


    @Override
    public Object invoke() {
        return (ApiService) ServiceFactory.getService(ApiService.class);
    }
}
