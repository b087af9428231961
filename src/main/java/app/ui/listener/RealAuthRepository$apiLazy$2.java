/*
 * Zero-argument factory for RealAuthRepository's lazy field: the single shared INSTANCE builds the
 * FunmeApi service through ApiServiceProvider when the lazy value is first requested.
 */
package app.ui.listener;

import d.Ooo.OO.api.FunmeApi;
import app.network.ApiServiceProvider;

import kotlin.jvm.functions.Function0;

public final class RealAuthRepository$apiLazy$2 extends kotlin.jvm.internal.Lambda implements Function0 {
    public static final RealAuthRepository$apiLazy$2 INSTANCE = new RealAuthRepository$apiLazy$2();

    public RealAuthRepository$apiLazy$2() {
        super(0);
    }

    @Override
    public Object invoke() {
        return (FunmeApi) ApiServiceProvider.create(FunmeApi.class);
    }
}
