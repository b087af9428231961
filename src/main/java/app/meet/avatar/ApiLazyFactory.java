package app.meet.avatar;

import app.main.core.api.MeetApi;
import app.network.ApiServiceProvider;

import i.u.oo.Lambda;

import kotlin.jvm.functions.Function0;

/**
 * Supplier behind apiDelegate. It returns the MeetApi service from ApiServiceProvider.
 */
public final class ApiLazyFactory extends Lambda implements Function0 {
    public static final ApiLazyFactory INSTANCE = new ApiLazyFactory();

    public ApiLazyFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        Object service = ApiServiceProvider.getService(MeetApi.class);
        return (MeetApi) service;
    }
}
