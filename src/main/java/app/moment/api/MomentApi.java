/*
 * Network model for moment actions. Each request method rejects a null body, then passes the body
 * and, where present, the user id straight to one FunmeApi call and returns that call's stream
 * unchanged. The service is resolved through serviceLazy on the first getService call, so
 * constructing a MomentApi does no service lookup. MomentCommentApi extends this class and reuses
 * getService for its comment requests.
 */
package app.moment.api;

import com.melvalia.xmeet.bean.FunDeleteMomentRequest;
import com.melvalia.xmeet.bean.FunMomentLikeRequest;
import com.melvalia.xmeet.bean.LikeProfileRRequest;
import com.melvalia.xmeet.bean.LikeUserPrevviewInfo;
import com.melvalia.xmeet.bean.MeetTranslateRequest;
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseeResponse;

import d.Ooo.OO.api.FunmeApi;

import app.ui.base.BaseModelImpl;
import moment.api.MomentNetworkApi;

import io.reactivex.Observable;
import io.reactivex.Single;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

public class MomentApi extends BaseModelImpl implements MomentNetworkApi {

    /**
     * Holds the FunmeApi that MomentApiServiceLazy supplies; Kotlin's lazy without a mode argument
     * is synchronized and runs its initializer at most once per MomentApi instance.
     */
    public final Lazy serviceLazy;

    public MomentApi() {
        this.serviceLazy = kotlin.LazyKt.lazy(MomentApiServiceLazy.INSTANCE);
    }

    /**
     * The first call triggers the lookup, and later calls return the stored value; the cast
     * matches what the initializer returns.
     */
    public final FunmeApi getService() {
        return (FunmeApi) this.serviceLazy.getValue();
    }

    @Override
    public Observable<FunmeBaseeResponse<LikeUserPrevviewInfo>> requestUserPreview(LikeProfileRRequest body, int userId6) {
        // Fails fast on a null body before the service is looked up, so no request is built from a
        // missing body.
        Intrinsics.checkNotNullParameter(body, "body");
        return getService().getUserProfile(body, userId6);
    }

    @Override
    public Observable<FunmeBaseeResponse<Object>> requestDeleteMoment(FunDeleteMomentRequest body, int userId6) {
        Intrinsics.checkNotNullParameter(body, "body");
        return getService().deleteMoment(body, userId6);
    }

    @Override
    public Single<FunmeBaseeResponse<String>> requestTranslate(MeetTranslateRequest body) {
        Intrinsics.checkNotNullParameter(body, "body");
        return getService().translate(body);
    }

    @Override
    public Observable<FunmeBaseeResponse<Object>> requestLikeMoment(FunMomentLikeRequest body, int userId6) {
        Intrinsics.checkNotNullParameter(body, "body");
        return getService().likeMoment(body, userId6);
    }

    @Override
    public Observable<FunmeBaseeResponse<Object>> requestUnlikeMoment(FunMomentLikeRequest body, int userId6) {
        Intrinsics.checkNotNullParameter(body, "body");
        return getService().likeMoment(body, userId6);
    }

    @Override
    public Observable<FunmeBaseeResponse<Object>> requestLikeOfficialMoment(FunMomentLikeRequest body, int userId6) {
        Intrinsics.checkNotNullParameter(body, "body");
        return getService().likeOfficialMoment(body, userId6);
    }
}
