/*
 * Supplies QuickTextStore's lazy ApiService. LazyKt.lazy calls invoke once, on the first
 * getApiService call, and keeps the created service.
 */
package app.chat.util;

import app.api.ApiService;
import app.network.ApiServiceProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class QuickTextStore$apiService$2 extends Lambda implements Function0 {
    public static final QuickTextStore$apiService$2 INSTANCE = new QuickTextStore$apiService$2();

    @Override
    public Object invoke() {
        return (ApiService) ApiServiceProvider.create(ApiService.class);
    }

    public QuickTextStore$apiService$2() {
        super(0);
    }
}
