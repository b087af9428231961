package moment.api;

import com.melvalia.xmeet.bean.FunUserMomentRequest;
import com.melvalia.xmeet.bean.LikeOfficialMomentListRequest;
import com.melvalia.xmeet.bean.LikeOfficialMomentRequest;
import com.melvalia.xmeet.bean.MeetMoment;
import com.melvalia.xmeet.bean.MeetMomentResponse;
import com.melvalia.xmeet.bean.MeetMomentSquareRequest;
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseResponse;

import io.reactivex.Observable;

import java.util.List;

/**
 * Holds three separate moment lists (cached, draft and current), each read and replaced through
 * its own getter and setter. It inherits the like, delete and translate calls from
 * MomentNetworkApi.
 */
public interface MomentApi extends MomentNetworkApi {
    List<MeetMoment> cachedMoments();

    List<MeetMoment> getDraftMoments();

    List<MeetMoment> getMoments();

    /**
     * Like the other requests here, the int type travels alongside the request bean.
     */
    Observable<FunmeBaseResponse<MeetMoment>> likeOfficialMoment(LikeOfficialMomentRequest request, int type);

    Observable<FunmeBaseResponse<MeetMomentResponse>> requestOfficialMoments(LikeOfficialMomentListRequest request, int type);

    Observable<FunmeBaseResponse<MeetMomentResponse>> requestSquareMoments(MeetMomentSquareRequest request, int type);

    Observable<FunmeBaseResponse<MeetMomentResponse>> requestUserMoments(FunUserMomentRequest request, int type);

    void setCachedMoments(List<MeetMoment> moments);

    void setDraftMoments(List<MeetMoment> moments);

    void setMoments(List<MeetMoment> moments);
}
