/*
 * Model for the invite screen that exposes an ApiService built lazily by RepositoryFactory.
 */
package invite.ui;

import app.api.ApiService;
import app.ui.base.BaseModelImpl;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class InviteViewModel extends BaseModelImpl {
    /**
     * The service is created on the first getRepository call and then reused; kotlin's default
     * lazy synchronizes that first creation.
     */
    public final Lazy repository$delegate = LazyKt.lazy(RepositoryFactory.INSTANCE);

    public final ApiService getRepository() {
        return (ApiService) this.repository$delegate.getValue();
    }

    /** getRepository under the name the invite screen's model calls. */
    public final ApiService getApiService() {
        return getRepository();
    }
}
