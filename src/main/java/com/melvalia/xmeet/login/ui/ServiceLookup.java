/*
 * Supplies the FunmeApi service: each invoke asks ApiServiceProvider for it, and the shared
 * instance serves as a lazy initializer.
 */
package com.melvalia.xmeet.login.ui;

import d.Ooo.OO.api.FunmeApi;
import app.network.ApiServiceProvider;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class ServiceLookup extends Lambda implements Function0 {
    public static final ServiceLookup instance = new ServiceLookup();

    public ServiceLookup() {
        // Arity 0: takes no arguments.
        super(0);
    }

    @Override
    public final FunmeApi invoke() {
        return (FunmeApi) ApiServiceProvider.getService(FunmeApi.class);
    }
}
