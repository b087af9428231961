/*
 * Lazy initializer that returns the FunmeApi service from ApiServiceProvider.
 * ActivityConfigStore.service wraps it, so the lookup runs only on first access.
 */
package app.activity;

import d.Ooo.OO.api.FunmeApi;
import app.network.ApiServiceProvider;

import kotlin.jvm.functions.Function0;

public final class ActivityServiceProvider extends kotlin.jvm.internal.Lambda implements Function0
{
    public static final ActivityServiceProvider INSTANCE;
    
    static {
        INSTANCE = new ActivityServiceProvider();
    }
    
    public ActivityServiceProvider() {
        super(0);
    }
    
    @Override
    public Object invoke() {
        return (FunmeApi)ApiServiceProvider.getService(FunmeApi.class);
    }
}
