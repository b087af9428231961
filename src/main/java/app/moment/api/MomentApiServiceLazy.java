package app.moment.api;

import d.Ooo.OO.api.FunmeApi;

import app.network.ApiServiceProvider;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

/**
 * Zero-argument function that returns the FunmeApi instance from ApiServiceProvider. MomentApi
 * passes INSTANCE to LazyKt.lazy.
 */
public final class MomentApiServiceLazy extends Lambda implements Function0 {

    public static final MomentApiServiceLazy INSTANCE = new MomentApiServiceLazy();

    public MomentApiServiceLazy() {
        super(0);
    }

    @Override
    public Object invoke() {
        return (FunmeApi) ApiServiceProvider.getService(FunmeApi.class);
    }
}
