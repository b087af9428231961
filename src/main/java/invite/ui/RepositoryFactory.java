/*
 * Kotlin no-argument function that InviteViewModel's lazy delegate calls to get ApiService from
 * ApiServiceProvider.
 */
package invite.ui;

import app.api.ApiService;
import app.network.ApiServiceProvider;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RepositoryFactory extends Lambda<ApiService> implements Function0<ApiService> {
    /**
     * One shared instance serves as the lazy initializer.
     */
    public static final RepositoryFactory INSTANCE = new RepositoryFactory();

    public RepositoryFactory() {
        super(0);
    }

    @Override
    public final ApiService invoke() {
        return (ApiService) ApiServiceProvider.getService(ApiService.class);
    }
}
