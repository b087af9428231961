/*
 * Kotlin lazy initializer that looks up the FunmeApi service from ApiServiceProvider; RedeemModel
 * hands its shared INSTANCE to LazyKt.lazy, so the lookup runs on first use.
 */
package app.ui.redeem;

import d.Ooo.OO.api.FunmeApi;
import app.network.ApiServiceProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RedeemApiProvider extends Lambda<FunmeApi> implements Function0<FunmeApi> {
    public static final RedeemApiProvider INSTANCE = new RedeemApiProvider();

    public RedeemApiProvider() {
        super(0);
    }

    @Override
    public FunmeApi invoke() {
        return (FunmeApi) ApiServiceProvider.getService(FunmeApi.class);
    }
}
