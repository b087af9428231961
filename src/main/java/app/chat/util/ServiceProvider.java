package app.chat.util;

import app.api.ApiService;
import app.network.ApiServiceProvider;
import i.u.oo.f_2;
import kotlin.jvm.functions.Function0;

/**
 * Passed to i.c_2.O to build PaidMessageSender.serviceLazy. invoke fetches ApiService from
 * ApiServiceProvider.
 */
public final class ServiceProvider extends f_2 implements Function0 {
    public static final ServiceProvider INSTANCE = new ServiceProvider();

    public ServiceProvider() {
        super(0);
    }

    @Override
    public final ApiService invoke() {
        return (ApiService) ApiServiceProvider.getService(ApiService.class);
    }
}
