package app.moment.api;

import d.Ooo.OO.api.FunmeApi;

import app.network.ApiServiceProvider;

import i.u.oo.f_2;

import kotlin.jvm.functions.Function0;

/**
 * Zero-argument function that returns the FunmeApi instance from ApiServiceProvider. MomentApi
 * passes INSTANCE to i.c_2.O.
 */
public final class MomentApiServiceLazy extends f_2 implements Function0 {

    public static final MomentApiServiceLazy INSTANCE = new MomentApiServiceLazy();

    public MomentApiServiceLazy() {
        super(0);
    }

    @Override
    public Object invoke() {
        return (FunmeApi) ApiServiceProvider.getService(FunmeApi.class);
    }
}
