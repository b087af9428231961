/*
 * Moment-list model that combines network requests, each returning an Observable and taking an int
 * type, with three synchronous get and set pairs for cached, draft and current moments.
 */
package moment.api;

import com.melvalia.xmeet.bean.FunUserMomentRequest;
import com.melvalia.xmeet.bean.LikeOfficialMomentListRequest;
import com.melvalia.xmeet.bean.LikeOfficialMomentRequest;
import com.melvalia.xmeet.bean.MeetMomeent;
import com.melvalia.xmeet.bean.MeetMomentReesponse;
import com.melvalia.xmeet.bean.MeetMomentSquareRequest;
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseeResponse;

import io.reactivex.Observable;

import java.util.List;

public interface MomentApi extends MomentNetworkApi {
    /**
     * Pairs with setCachedMoments; unlike getDraftMoments and getMoments, its name has no get
     * prefix.
     */
    List<MeetMomeent> cachedMoments();

    List<MeetMomeent> getDraftMoments();

    List<MeetMomeent> getMoments();

    /**
     * Returns the moment itself, while the inherited requestLikeOfficialMoment returns an Object
     * body.
     */
    Observable<FunmeBaseeResponse<MeetMomeent>> likeOfficialMoment(LikeOfficialMomentRequest request, int type);

    Observable<FunmeBaseeResponse<MeetMomentReesponse>> requestOfficialMoments(LikeOfficialMomentListRequest request, int type);

    Observable<FunmeBaseeResponse<MeetMomentReesponse>> requestSquareMoments(MeetMomentSquareRequest request, int type);

    Observable<FunmeBaseeResponse<MeetMomentReesponse>> requestUserMoments(FunUserMomentRequest request, int type);

    void setCachedMoments(List<MeetMomeent> moments);

    void setDraftMoments(List<MeetMomeent> moments);

    void setMoments(List<MeetMomeent> moments);
}
