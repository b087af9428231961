/*
 * Supplies the FunmeApi service for the activity's lazy delegate: each invoke asks
 * ApiServiceProvider for FunmeApi.class, and the Lazy keeps only the first result.
 */
package subscribe.ui;

import d.Ooo.OO.api.FunmeApi;
import app.network.ApiServiceProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * api服务注入
 */
public final class ApiServiceFactory extends Lambda implements Function0 {
    public static final ApiServiceFactory INSTANCE = new ApiServiceFactory();

    @Override
    public Object invoke() {
        return (FunmeApi) ApiServiceProvider.getService(FunmeApi.class);
    }

    public ApiServiceFactory() {
        super(0);
    }
}
