/*
 * Returns the API service from ApiServiceProvider; PendantConfigCache wraps this function in a
 * lazy, so the lookup happens on first use.
 */
package app.image;

import d.Ooo.OO.api.FunmeApi;

import app.network.ApiServiceProvider;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class PendantServiceProvider extends Lambda implements Function0 {
    public static final PendantServiceProvider INSTANCE = new PendantServiceProvider();

    public PendantServiceProvider() {
        super(0);
    }

    @Override
    public Object invoke() {
        return (FunmeApi) ApiServiceProvider.getService(FunmeApi.class);
    }
}
