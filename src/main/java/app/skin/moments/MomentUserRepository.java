/*
 * Model for profile and moment requests. Each method forwards a request body plus a user id to the
 * API service, which is created on first use through MomentApiProvider.
 */
package app.skin.moments;

import d.Ooo.OO.api.FunmeApi;
import app.friend.UserSession;
import app.profile.api.ProfileApi;
import app.ui.base.BaseModelImpl;

import com.melvalia.xmeet.bean.FunUserMomentRequest;
import com.melvalia.xmeet.bean.LikeProfileRRequest;
import com.melvalia.xmeet.bean.LikeUserPrevviewInfo;
import com.melvalia.xmeet.bean.MeetBlackUserActtionRequest;
import com.melvalia.xmeet.bean.MeetMomentReesponse;
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseeResponse;

import io.reactivex.Observable;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class MomentUserRepository extends BaseModelImpl implements ProfileApi {
    public final Lazy apiService$delegate = LazyKt.lazy(MomentApiProvider.instance);

    @Override // app.profile.api.ProfileApi
    public Observable<FunmeBaseeResponse<MeetMomentReesponse>> loadMoments(FunUserMomentRequest request, int userId) {
        return getApiService().getMomentViews(request, userId);
    }

    @Override // app.profile.api.ProfileApi
    public Observable<FunmeBaseeResponse<LikeUserPrevviewInfo>> loadLikeProfile(LikeProfileRRequest likeProfileRRequest, int userId) {
        return getApiService().getUserProfile(likeProfileRRequest, userId);
    }

    /**
     * Resolves the lazy delegate; the first call creates the service, and later calls reuse it.
     */
    public final FunmeApi getApiService() {
        Lazy lazy = this.apiService$delegate;
        return (FunmeApi) lazy.getValue();
    }

    @Override // app.profile.api.ProfileApi
    public Observable<FunmeBaseeResponse<Object>> reportUser(int targetUserId) {
        // Despite the method name, this sends a blacklist action for the target, with 0 as the
        // first field, on behalf of the session's current user, read at call time.
        return getApiService().blackListAction(new MeetBlackUserActtionRequest(0, targetUserId), UserSession.Companion.getInstance().getUserId());
    }
}
