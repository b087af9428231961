package app.profile.api;

import com.melvalia.xmeet.bean.FunUserMomentRequest;
import com.melvalia.xmeet.bean.LikeProfileRRequest;
import com.melvalia.xmeet.bean.LikeUserPrevviewInfo;
import com.melvalia.xmeet.bean.MeetMomentReesponse;
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseeResponse;

import app.ui.base.BaseModel;
import io.reactivex.Observable;

/**
 * Each call returns a Observable wrapping a FunmeBaseeResponse; the page number travels beside the
 * request object, not inside it.
 */
public interface ProfileApi extends BaseModel {
    public Observable<FunmeBaseeResponse<MeetMomentReesponse>> loadMoments(FunUserMomentRequest request, int nextPager);

    public Observable<FunmeBaseeResponse<LikeUserPrevviewInfo>> loadLikeProfile(LikeProfileRRequest request, int nextPager);

    /**
     * Only a numeric type is sent, so the target user is not part of this call's arguments.
     */
    public Observable<FunmeBaseeResponse<Object>> reportUser(int type);
}
