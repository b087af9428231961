/*
 * Model that sends the verification request. requestAuth checks the request is not null and passes
 * it with the user id to FunmeApi.liveAuthenticate, returning that Observable. The API object
 * comes from a lazy field, built on first use and then reused.
 */
package app.ui.listener;

import com.melvalia.xmeet.bean.LikeAuthenticattionRequest;
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseeResponse;

import d.Ooo.OO.api.FunmeApi;
import app.ui.base.BaseModelImpl;

public final class RealAuthRepository extends BaseModelImpl implements RealAuthService {
    public final kotlin.Lazy apiLazy = kotlin.LazyKt.lazy(RealAuthRepository$apiLazy$2.INSTANCE);

    @Override
    public io.reactivex.Observable<FunmeBaseeResponse<Object>> requestAuth(final LikeAuthenticattionRequest request, final int userId) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(request, "request");
        return ((FunmeApi) apiLazy.getValue()).liveAuthenticate(request, userId);
    }
}
