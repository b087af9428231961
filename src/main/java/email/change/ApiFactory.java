/*
 * Zero-argument function that fetches ApiService from ApiServiceProvider each time it is invoked;
 * the shared INSTANCE serves as a lazy initializer.
 */
package email.change;

import app.api.ApiService;
import app.network.ApiServiceProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ApiFactory extends Lambda implements Function0 {

    public static final ApiFactory INSTANCE = new ApiFactory();

    public ApiFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return (ApiService) ApiServiceProvider.getService(ApiService.class);
    }
}
