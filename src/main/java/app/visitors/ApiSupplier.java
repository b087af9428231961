/*
 * Singleton zero-argument Kotlin function that returns the API service from ApiServiceProvider;
 * VisitorModel hands it to LazyKt.lazy so the lookup runs on first use.
 */
package app.visitors;

import d.Ooo.OO.api.FunmeApi;
import app.network.ApiServiceProvider;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class ApiSupplier extends Lambda implements Function0 {

    public static final ApiSupplier INSTANCE = new ApiSupplier();

    @Override
    public Object invoke() {
        return ((FunmeApi) ApiServiceProvider.getService(FunmeApi.class));
    }

    public ApiSupplier() {
        super(0);
    }
}
