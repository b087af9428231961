package app.bag;

import d.Ooo.OO.api.FunmeApi;
import app.network.ApiServiceProvider;

import i.u.oo.f_2;

import kotlin.jvm.functions.Function0;

/**
 * Supplies the FunmeApi instance behind BagManager.service. It takes no arguments.
 */
public final class ServiceProvider extends f_2 implements Function0 {
    public static final ServiceProvider instance = new ServiceProvider();

    public ServiceProvider() {
        super(0);
    }

    @Override
    public Object invoke() {
        return (FunmeApi) ApiServiceProvider.getService(FunmeApi.class);
    }
}
