/*
 * Zero-argument function, shared through INSTANCE, that returns the API service from
 * ApiServiceProvider; MeetUserPresenter passes it to Kotlin's lazy, so the lookup runs on first
 * access.
 */
package app.ui.meet.recommend;

import d.Ooo.OO.api.FunmeApi;
import app.network.ApiServiceProvider;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class UserServiceFactory extends Lambda<FunmeApi> implements Function0<FunmeApi> {
    public static final UserServiceFactory INSTANCE = new UserServiceFactory();

    public UserServiceFactory() {
        super(0);
    }

    @Override
    public FunmeApi invoke() {
        return (FunmeApi) ApiServiceProvider.getService(FunmeApi.class);
    }
}
