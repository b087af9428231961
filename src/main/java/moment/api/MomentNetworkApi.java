/*
 * Base network model for CommentApi, MomentApi and TopicApi, covering moment delete, like and
 * unlike, translation and user preview.
 */
package moment.api;

import com.melvalia.xmeet.bean.FunDeleteMomentRequest;
import com.melvalia.xmeet.bean.FunMomentLikeRequest;
import com.melvalia.xmeet.bean.LikeProfileRRequest;
import com.melvalia.xmeet.bean.LikeUserPrevviewInfo;
import com.melvalia.xmeet.bean.MeetTranslateRequest;
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseeResponse;

import app.ui.base.BaseModel;

import io.reactivex.Observable;
import io.reactivex.Single;

public interface MomentNetworkApi extends BaseModel {
    /**
     * Delete, like, unlike and official like all return an untyped Object body; only preview and
     * translation carry typed data.
     */
    Observable<FunmeBaseeResponse<Object>> requestDeleteMoment(FunDeleteMomentRequest request, int type);

    /**
     * requestLikeMoment, requestUnlikeMoment and requestLikeOfficialMoment all take
     * FunMomentLikeRequest.
     */
    Observable<FunmeBaseeResponse<Object>> requestLikeMoment(FunMomentLikeRequest request, int type);

    Observable<FunmeBaseeResponse<Object>> requestLikeOfficialMoment(FunMomentLikeRequest request, int type);

    /**
     * Returns Single rather than Observable and takes no type, unlike the other requests here.
     */
    Single<FunmeBaseeResponse<String>> requestTranslate(MeetTranslateRequest request);

    Observable<FunmeBaseeResponse<LikeUserPrevviewInfo>> requestUserPreview(LikeProfileRRequest request, int type);

    Observable<FunmeBaseeResponse<Object>> requestUnlikeMoment(FunMomentLikeRequest request, int type);
}
