/*
 * Function0 used by CallLogRecorder's lazy delegate. Its invoke fetches the FunmeApi
 * implementation from ApiServiceProvider, so the lookup runs on the first getService() call only.
 */
package app.call;

import d.Ooo.OO.api.FunmeApi;
import app.network.ApiServiceProvider;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * 懒加载 FunmeApi 服务
 */
public final class ServiceProvider extends Lambda implements Function0 {
    public static final ServiceProvider INSTANCE = new ServiceProvider();

    @Override
    public Object invoke() {
        return (FunmeApi) ApiServiceProvider.getService(FunmeApi.class);
    }

    public ServiceProvider() {
        super(0);
    }
}
