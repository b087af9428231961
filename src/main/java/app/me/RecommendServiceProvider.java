/*
 * Lazy initializer used by RecommendUserRepository; it returns the FunmeApi service from
 * ApiServiceProvider the first time recommendations are fetched.
 */
package app.me;

import d.Ooo.OO.api.FunmeApi;
import app.network.ApiServiceProvider;

import kotlin.jvm.functions.Function0;

public final class RecommendServiceProvider extends kotlin.jvm.internal.Lambda implements Function0
{
    public static final RecommendServiceProvider INSTANCE;
    
    static {
        INSTANCE = new RecommendServiceProvider();
    }
    
    public RecommendServiceProvider() {
        super(0);
    }
    
    @Override
    public Object invoke() {
        return (FunmeApi)ApiServiceProvider.getService(FunmeApi.class);
    }
}
