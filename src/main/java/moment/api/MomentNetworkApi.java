package moment.api;

import com.melvalia.xmeet.bean.FunDeleteMomeentRequest;
import com.melvalia.xmeet.bean.FunMomentLikkeRequest;
import com.melvalia.xmeet.bean.LikeProfileRRequest;
import com.melvalia.xmeet.bean.LikeUserPrevviewInfo;
import com.melvalia.xmeet.bean.MeetTranslateeRequest;
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseeResponse;

import app.ui.base.BaseModel;

import f.O.g_2;
import f.O.n_2;

/**
 * Shared by MomentApi, CommentApi and TopicApi. Every request here takes an int type, except
 * requestTranslate.
 */
public interface MomentNetworkApi extends BaseModel {
    g_2<FunmeBaseeResponse<Object>> requestDeleteMoment(FunDeleteMomeentRequest request, int type);

    g_2<FunmeBaseeResponse<Object>> requestLikeMoment(FunMomentLikkeRequest request, int type);

    /**
     * Returns n_2 rather than g_2 and takes no type, unlike the other requests here.
     */
    n_2<FunmeBaseeResponse<String>> requestTranslate(MeetTranslateeRequest request);

    g_2<FunmeBaseeResponse<LikeUserPrevviewInfo>> requestUserPreview(LikeProfileRRequest request, int type);

    g_2<FunmeBaseeResponse<Object>> requestUnlikeMoment(FunMomentLikkeRequest request, int type);
}
