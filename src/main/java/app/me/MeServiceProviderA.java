/*
 * Lazy initializer used by MeServiceHolderA; it returns the FunmeApi service from
 * ApiServiceProvider the first time the holder's Lazy is read.
 */
package app.me;

import d.Ooo.OO.api.FunmeApi;
import app.network.ApiServiceProvider;

import kotlin.jvm.functions.Function0;

public final class MeServiceProviderA extends kotlin.jvm.internal.Lambda implements Function0
{
    public static final MeServiceProviderA INSTANCE;
    
    static {
        INSTANCE = new MeServiceProviderA();
    }
    
    public MeServiceProviderA() {
        super(0);
    }
    
    @Override
    public Object invoke() {
        return (FunmeApi)ApiServiceProvider.getService(FunmeApi.class);
    }
}
