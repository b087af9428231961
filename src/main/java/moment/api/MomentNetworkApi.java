package moment.api;

import com.melvalia.xmeet.bean.FunDeleteMomentRequest;
import com.melvalia.xmeet.bean.FunMomentLikeRequest;
import com.melvalia.xmeet.bean.LikeProfileRequest;
import com.melvalia.xmeet.bean.LikeUserPreviewInfo;
import com.melvalia.xmeet.bean.MeetTranslateRequest;
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseResponse;

import app.ui.base.BaseModel;

import io.reactivex.Observable;
import io.reactivex.Single;

/**
 * Shared by MomentApi, CommentApi and TopicApi. Every request here takes an int type, except
 * requestTranslate.
 */
public interface MomentNetworkApi extends BaseModel {
    Observable<FunmeBaseResponse<Object>> requestDeleteMoment(FunDeleteMomentRequest request, int type);

    Observable<FunmeBaseResponse<Object>> requestLikeMoment(FunMomentLikeRequest request, int type);

    Observable<FunmeBaseResponse<Object>> requestLikeOfficialMoment(FunMomentLikeRequest request, int type);

    /**
     * Returns Single rather than Observable and takes no type, unlike the other requests here.
     */
    Single<FunmeBaseResponse<String>> requestTranslate(MeetTranslateRequest request);

    Observable<FunmeBaseResponse<LikeUserPreviewInfo>> requestUserPreview(LikeProfileRequest request, int type);

    Observable<FunmeBaseResponse<Object>> requestUnlikeMoment(FunMomentLikeRequest request, int type);
}
