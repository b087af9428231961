/*
 * Supplies the FunmeApi service from ApiServiceProvider; SensitiveWordFilter wraps it in
 * serviceLazy, so the provider is asked once, when that class loads and reads api.
 */
package app.moment.filter;

import d.Ooo.OO.api.FunmeApi;
import app.network.ApiServiceProvider;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

/**
 * 获取服务
 */
public final class ServiceGetter extends Lambda<FunmeApi> implements Function0<FunmeApi> {
    public static final ServiceGetter INSTANCE = new ServiceGetter();

    public ServiceGetter() {
        super(0);
    }

    @Override
    public FunmeApi invoke() {
        return (FunmeApi) ApiServiceProvider.getService(FunmeApi.class);
    }
}
