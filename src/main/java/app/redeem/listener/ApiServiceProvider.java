package app.redeem.listener;

import d.Ooo.OO.api.FunmeApi;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Stateless factory for the lazy delegate. invoke() obtains a FunmeApi from the app's backend
 * client (app.network.ApiServiceProvider.create), as the other redeem screens do.
 */
public final class ApiServiceProvider extends Lambda implements Function0 {

    public static final ApiServiceProvider INSTANCE = new ApiServiceProvider();

    public ApiServiceProvider() {
        super(0);
    }

    @Override
    public Object invoke() {
        return (FunmeApi) app.network.ApiServiceProvider.create(FunmeApi.class);
    }
}
