/*
 * Provides a zero-argument function that fetches the API service from ApiServiceProvider.
 * MeSettingsPresenter passes the shared INSTANCE to LazyKt.lazy, so the lookup runs only on first
 * use.
 */
package app.settings;

import d.Ooo.OO.api.FunmeApi;
import app.network.ApiServiceProvider;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

/**
 * Supplies the {@link FunmeApi} service for lazy initialization.
 */
public final class ApiServiceSupplier extends Lambda implements Function0 {
    public static final ApiServiceSupplier INSTANCE = new ApiServiceSupplier();

    @Override
    public Object invoke() {
        return (FunmeApi) ApiServiceProvider.getService(FunmeApi.class);
    }

    public ApiServiceSupplier() {
        super(0);
    }
}
