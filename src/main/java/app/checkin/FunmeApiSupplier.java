/*
 * Zero-argument singleton function that looks up the FunmeApi service on each call;
 * TaskCompleteRepository passes it to lazy so that the lookup happens on first use.
 */
package app.checkin;

import d.Ooo.OO.api.FunmeApi;
import app.network.ApiServiceProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * 按需获取 FunmeApi 实例。
 */
public final class FunmeApiSupplier extends Lambda implements Function0 {
    public static final FunmeApiSupplier INSTANCE = new FunmeApiSupplier();

    @Override
    public Object invoke() {
        return (FunmeApi) ApiServiceProvider.getService(FunmeApi.class);
    }

    public FunmeApiSupplier() {
        super(0);
    }
}
