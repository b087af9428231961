/*
 * Supplies the FunmeApi service as a zero-argument function; TaskListApiImpl hands the shared
 * instance to a Kotlin lazy, so the lookup runs on first use.
 */
package app.checkin;

import d.Ooo.OO.api.FunmeApi;
import app.network.ApiServiceProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ApiServiceFactory extends Lambda implements Function0 {
    public static final ApiServiceFactory instance = new ApiServiceFactory();

    @Override
    public Object invoke() {
        return (FunmeApi) ApiServiceProvider.getService(FunmeApi.class);
    }

    public ApiServiceFactory() {
        super(0);
    }
}
