/*
 * Kotlin zero-argument function object whose invoke fetches the FunmeApi service from the network
 * provider; the shared INSTANCE is handed to a lazy initialiser.
 */
package com.melvalia.xmeet.fs;

import d.Ooo.OO.api.FunmeApi;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class ApiServiceProvider extends Lambda implements Function0 {
    public static final ApiServiceProvider INSTANCE = new ApiServiceProvider();

    public ApiServiceProvider() {
        super(0);
    }

    @Override
    public Object invoke() {
        return app.network.ApiServiceProvider.getService(FunmeApi.class);
    }
}
