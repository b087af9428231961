/*
 * Stateless Function0 whose invoke looks up ApiService from ApiServiceProvider each time it runs.
 * UserSession wraps the single INSTANCE in a Kotlin lazy, so that lookup happens only once, on
 * first access.
 */
package app.moment.draft;

import app.client.main.api.ApiService;
import app.network.ApiServiceProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ApiServiceHolder extends Lambda implements Function0 {
    public static final ApiServiceHolder INSTANCE;
    
    static {
        INSTANCE = new ApiServiceHolder();
    }
    
    
    public ApiServiceHolder() {
        super(0);
    }
    
    @Override
    public Object invoke() {
        return (ApiService)ApiServiceProvider.getService(ApiService.class);
    }
}
