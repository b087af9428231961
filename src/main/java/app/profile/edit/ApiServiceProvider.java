package app.profile.edit;

import app.client.core.api.ApiService;
import app.client.core.base.network.ServiceFactory;

import i.u.oo.f_2;

import kotlin.jvm.functions.Function0;

/**
 * Supplies ApiService from ServiceFactory whenever invoke() is called.
 */
public final class ApiServiceProvider extends f_2 implements Function0 {
    public static final ApiServiceProvider INSTANCE = new ApiServiceProvider();

    public ApiServiceProvider() {
        super(0);
    }


    @Override
    public Object invoke() {
        return (ApiService) ServiceFactory.getService(ApiService.class);
    }
}
