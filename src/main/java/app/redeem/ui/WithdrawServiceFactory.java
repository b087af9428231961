/*
 * Supplies the FunmeApi service from ApiServiceProvider. WithdrawRepository passes INSTANCE to
 * LazyKt.lazy, so it runs when the service is first used.
 */
package app.redeem.ui;

import d.Ooo.OO.api.FunmeApi;
import app.network.ApiServiceProvider;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class WithdrawServiceFactory extends Lambda implements Function0 {
    public static final WithdrawServiceFactory INSTANCE = new WithdrawServiceFactory();

    public WithdrawServiceFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        return (FunmeApi) ApiServiceProvider.getService(FunmeApi.class);
    }
}
