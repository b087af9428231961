/*
 * Fetches platform-recommended users through FunmeApi, which is created lazily on the first fetch.
 * The request body and page number go through unchanged, and the caller subscribes to the returned
 * Observable.
 */
package app.me;

import com.melvalia.xmeet.bean.FunRecommendUserResponse;
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest;
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseeResponse;

import d.Ooo.OO.api.FunmeApi;
import app.meet.match.view.RecommendUserApi;
import app.ui.base.BaseModelImpl;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public final class RecommendUserRepository extends BaseModelImpl implements RecommendUserApi
{
    public final Lazy serviceLazy;
    
    public RecommendUserRepository() {
        this.serviceLazy = LazyKt.lazy(RecommendServiceProvider.INSTANCE);
    }
    
    @Override
    public io.reactivex.Observable<FunmeBaseeResponse<FunRecommendUserResponse>> fetchRecommendUsers(final FunmeBaseRequest funmeBaseRequest, final int n) {
        // A null body throws here, before the service is created or any request is made.
        Intrinsics.checkNotNullParameter(funmeBaseRequest, "body");
        return ((FunmeApi)this.serviceLazy.getValue()).getPlatformRecommendUsers(funmeBaseRequest, n);
    }
}
