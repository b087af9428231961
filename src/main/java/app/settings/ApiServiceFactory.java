/*
 * A no-argument function that fetches the API service from ApiServiceProvider; UserInfoModelImpl
 * hands INSTANCE to LazyKt.lazy, so the service is looked up only on first use.
 */
package app.settings;

import d.Ooo.OO.api.FunmeApi;
import app.network.ApiServiceProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ApiServiceFactory extends Lambda<FunmeApi> implements Function0<FunmeApi> {
    public static final ApiServiceFactory INSTANCE = new ApiServiceFactory();

    public ApiServiceFactory() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public FunmeApi invoke() {
        return (FunmeApi) ApiServiceProvider.getService(FunmeApi.class);
    }
}
