/*
 * Network model for registration. Both calls check their arguments, take the ApiService from a
 * lazily created delegate and return that service's Observable as is.
 */
package app.main.core.register.model;

import com.melvalia.xmeet.bean.FunRegisterRequest;
import com.melvalia.xmeet.bean.LikeLoginReesponse;
import com.melvalia.xmeet.bean.LikeValidateInviteCodeRequest;
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseeResponse;

import app.api.ApiService;
import app.ui.base.BaseModelImpl;
import app.main.core.register.contract.RegisterService;

import io.reactivex.Observable;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class RegisterApiImpl extends BaseModelImpl implements RegisterService {

    /**
     * Built by RegisterServiceFactory on the first getValue and reused afterwards. Kotlin's lazy
     * uses synchronized initialisation by default, so concurrent first calls share one instance.
     */
    public final Lazy serviceDelegate = LazyKt.lazy(RegisterServiceFactory.INSTANCE);

    @Override
    public Observable<FunmeBaseeResponse<Unit>> validateInviteCode(LikeValidateInviteCodeRequest body, int flag) {
        // A null body is rejected before the service is ever created.
        Intrinsics.checkNotNullParameter(body, "body");
        ApiService service = (ApiService) serviceDelegate.getValue();
        return service.validateInviteCode(body, flag);
    }

    @Override
    public Observable<FunmeBaseeResponse<LikeLoginReesponse>> register(FunRegisterRequest body, String type) {
        Intrinsics.checkNotNullParameter(body, "body");
        Intrinsics.checkNotNullParameter(type, "type");
        // Both methods share this one delegate, so whichever call runs first triggers the service
        // lookup.
        ApiService service = (ApiService) this.serviceDelegate.getValue();
        return service.register(body, type);
    }
}
