/*
 * Factory for the lazy service in BagManager: it fetches the FunmeApi implementation from
 * ApiServiceProvider, and the lazy keeps that one result for all later getService calls.
 */
package app.bag;

import d.Ooo.OO.api.FunmeApi;
import app.network.ApiServiceProvider;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class ServiceProvider extends Lambda implements Function0 {
    public static final ServiceProvider instance = new ServiceProvider();

    public ServiceProvider() {
        super(0);
    }

    @Override
    public Object invoke() {
        return (FunmeApi) ApiServiceProvider.getService(FunmeApi.class);
    }
}
