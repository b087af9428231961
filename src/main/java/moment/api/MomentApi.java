package moment.api;

import com.melvalia.xmeet.bean.FunUserMomenntRequest;
import com.melvalia.xmeet.bean.LikeOfficialMomenntListRequest;
import com.melvalia.xmeet.bean.LikeOfficialMommentRequest;
import com.melvalia.xmeet.bean.MeetMomeent;
import com.melvalia.xmeet.bean.MeetMomentReesponse;
import com.melvalia.xmeet.bean.MeetMomentSquaareRequest;
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseeResponse;

import io.reactivex.Observable;

import java.util.List;

/**
 * Holds three separate moment lists (cached, draft and current), each read and replaced through
 * its own getter and setter. It inherits the like, delete and translate calls from
 * MomentNetworkApi.
 */
public interface MomentApi extends MomentNetworkApi {
    List<MeetMomeent> cachedMoments();

    List<MeetMomeent> getDraftMoments();

    List<MeetMomeent> getMoments();

    /**
     * Like the other requests here, the int type travels alongside the request bean.
     */
    Observable<FunmeBaseeResponse<MeetMomeent>> likeOfficialMoment(LikeOfficialMommentRequest request, int type);

    Observable<FunmeBaseeResponse<MeetMomentReesponse>> requestOfficialMoments(LikeOfficialMomenntListRequest request, int type);

    Observable<FunmeBaseeResponse<MeetMomentReesponse>> requestSquareMoments(MeetMomentSquaareRequest request, int type);

    Observable<FunmeBaseeResponse<MeetMomentReesponse>> requestUserMoments(FunUserMomenntRequest request, int type);

    void setCachedMoments(List<MeetMomeent> moments);

    void setDraftMoments(List<MeetMomeent> moments);

    void setMoments(List<MeetMomeent> moments);
}
