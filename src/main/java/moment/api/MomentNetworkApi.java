package moment.api;

import com.melvalia.xmeet.bean.FunDeleteMomeentRequest;
import com.melvalia.xmeet.bean.FunMomentLikkeRequest;
import com.melvalia.xmeet.bean.LikeProfileRRequest;
import com.melvalia.xmeet.bean.LikeUserPrevviewInfo;
import com.melvalia.xmeet.bean.MeetTranslateeRequest;
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseeResponse;

import app.ui.base.BaseModel;

import io.reactivex.Observable;
import io.reactivex.Single;

/**
 * Shared by MomentApi, CommentApi and TopicApi. Every request here takes an int type, except
 * requestTranslate.
 */
public interface MomentNetworkApi extends BaseModel {
    Observable<FunmeBaseeResponse<Object>> requestDeleteMoment(FunDeleteMomeentRequest request, int type);

    Observable<FunmeBaseeResponse<Object>> requestLikeMoment(FunMomentLikkeRequest request, int type);

    Observable<FunmeBaseeResponse<Object>> requestLikeOfficialMoment(FunMomentLikkeRequest request, int type);

    /**
     * Returns Single rather than Observable and takes no type, unlike the other requests here.
     */
    Single<FunmeBaseeResponse<String>> requestTranslate(MeetTranslateeRequest request);

    Observable<FunmeBaseeResponse<LikeUserPrevviewInfo>> requestUserPreview(LikeProfileRRequest request, int type);

    Observable<FunmeBaseeResponse<Object>> requestUnlikeMoment(FunMomentLikkeRequest request, int type);
}
