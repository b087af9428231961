/*
 * Lazy initializer used by LikeMePresenter; it returns the FunmeApi service from
 * ApiServiceProvider the first time the presenter needs it.
 */
package app.me;

import d.Ooo.OO.api.FunmeApi;
import app.network.ApiServiceProvider;

import kotlin.jvm.functions.Function0;

public final class LikeMeServiceProvider extends kotlin.jvm.internal.Lambda implements Function0
{
    public static final LikeMeServiceProvider INSTANCE;
    
    static {
        INSTANCE = new LikeMeServiceProvider();
    }
    
    public LikeMeServiceProvider() {
        super(0);
    }
    
    @Override
    public Object invoke() {
        return (FunmeApi)ApiServiceProvider.getService(FunmeApi.class);
    }
}
