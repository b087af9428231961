/*
 * Factory for AccostManager.serviceLazy that fetches the UserApi implementation from
 * ApiServiceProvider. The lazy wrapper calls it once and reuses the result.
 */
package app.chat.util;

import app.main.core.api.UserApi;
import app.network.ApiServiceProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UserServiceProvider extends Lambda<UserApi> implements Function0<UserApi> {
    public static final UserServiceProvider INSTANCE = new UserServiceProvider();

    @Override
    public UserApi invoke() {
        return (UserApi) ApiServiceProvider.getService(UserApi.class);
    }

    public UserServiceProvider() {
        super(0);
    }
}
