package app.ui.meet.recommend;

import d.Ooo.OO.api.FunmeApi;
import app.network.ApiServiceProvider;

import i.u.oo.f_2;

import kotlin.jvm.functions.Function0;

/**
 * Supplies the lazily created API service for userService$delegate; the lookup runs on each invoke
 * call.
 */
public final class UserServiceFactory extends f_2 implements Function0<FunmeApi> {
    public static final UserServiceFactory INSTANCE = new UserServiceFactory();

    public UserServiceFactory() {
        super(0);
    }

    @Override
    public FunmeApi invoke() {
        return (FunmeApi) ApiServiceProvider.getService(FunmeApi.class);
    }
}
