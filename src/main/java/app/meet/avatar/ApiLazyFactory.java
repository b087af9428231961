/*
 * Creates the FunmeApi service on demand for AvatarPreloader.apiDelegate. Kotlin's lazy runs this
 * zero-argument lambda once, on first access, in its default synchronized mode, and caches the
 * result.
 */
package app.meet.avatar;

import d.Ooo.OO.api.FunmeApi;
import app.network.ApiServiceProvider;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

/**
 * Supplier behind apiDelegate. It returns the FunmeApi service from ApiServiceProvider.
 */
public final class ApiLazyFactory extends Lambda implements Function0 {
    public static final ApiLazyFactory INSTANCE = new ApiLazyFactory();

    public ApiLazyFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        Object service = ApiServiceProvider.getService(FunmeApi.class);
        return (FunmeApi) service;
    }
}
