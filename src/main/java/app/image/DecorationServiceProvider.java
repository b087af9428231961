/*
 * Resolves the FunmeApi service from ApiServiceProvider as a no-argument function, so
 * DecorationCache creates it lazily the first time update() reads its delegate.
 */
package app.image;

import d.Ooo.OO.api.FunmeApi;
import app.network.ApiServiceProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DecorationServiceProvider extends Lambda<FunmeApi> implements Function0<FunmeApi> {

    public static final DecorationServiceProvider INSTANCE = new DecorationServiceProvider();

    public DecorationServiceProvider() {
        super(0);
    }

    @Override
    public FunmeApi invoke() {
        return ApiServiceProvider.getService(FunmeApi.class);
    }
}
