/*
 * Supplies the API service for IntimacyManager's lazy networkApi, fetching it from
 * ApiServiceProvider each time invoke runs.
 */
package app.friend;

import d.Ooo.OO.api.FunmeApi;
import app.network.ApiServiceProvider;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NetworkServiceHolder extends Lambda<FunmeApi> implements Function0<FunmeApi> {
    public static final NetworkServiceHolder INSTANCE = new NetworkServiceHolder();

    public NetworkServiceHolder() {
        super(0);
    }

    @Override
    public FunmeApi invoke() {
        return (FunmeApi) ApiServiceProvider.getService(FunmeApi.class);
    }
}
