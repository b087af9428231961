package app.profile.api;

import com.melvalia.xmeet.bean.FunUserMomentRequest;
import com.melvalia.xmeet.bean.LikeProfileRequest;
import com.melvalia.xmeet.bean.LikeUserPreviewInfo;
import com.melvalia.xmeet.bean.MeetMomentResponse;
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseResponse;

import app.ui.base.BaseModel;
import io.reactivex.Observable;

/**
 * Each call returns a Observable wrapping a FunmeBaseResponse; the page number travels beside the
 * request object, not inside it.
 */
public interface ProfileApi extends BaseModel {
    public Observable<FunmeBaseResponse<MeetMomentResponse>> loadMoments(FunUserMomentRequest request, int nextPager);

    public Observable<FunmeBaseResponse<LikeUserPreviewInfo>> loadLikeProfile(LikeProfileRequest request, int nextPager);

    /**
     * Only a numeric type is sent, so the target user is not part of this call's arguments.
     */
    public Observable<FunmeBaseResponse<Object>> reportUser(int type);
}
