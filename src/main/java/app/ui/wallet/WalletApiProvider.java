/*
 * Kotlin lazy initializer that fetches the FunmeApi service from ApiServiceProvider;
 * TransactionRemoteSource passes its shared INSTANCE to LazyKt.lazy, so lookup waits until first
 * use.
 */
package app.ui.wallet;

import d.Ooo.OO.api.FunmeApi;
import app.network.ApiServiceProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class WalletApiProvider extends Lambda<FunmeApi> implements Function0<FunmeApi> {
    public static final WalletApiProvider INSTANCE = new WalletApiProvider();

    public WalletApiProvider() {
        super(0);
    }

    @Override
    public FunmeApi invoke() {
        return (FunmeApi) ApiServiceProvider.getService(FunmeApi.class);
    }
}
