/*
 * Singleton zero-argument Kotlin function whose invoke fetches ApiService from ApiServiceProvider.
 * ClearCacheViewModel passes INSTANCE to LazyKt.lazy, so the lookup runs on first access.
 */
package com.melvalia.xmeet.setting;

import app.api.ApiService;
import app.network.ApiServiceProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ServiceLookup extends Lambda<ApiService> implements Function0<ApiService> {
    public static final ServiceLookup INSTANCE = new ServiceLookup();

    public ServiceLookup() {
        super(0);
    }

    @Override
    public ApiService invoke() {
        return ApiServiceProvider.getService(ApiService.class);
    }
}
