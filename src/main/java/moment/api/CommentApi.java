package moment.api;

import com.melvalia.xmeet.bean.FunMomentCommeentRequest;
import com.melvalia.xmeet.bean.LikeMomentCommentDDeleteRequest;
import com.melvalia.xmeet.bean.LikeMomentCommenttReplyRequest;
import com.melvalia.xmeet.bean.LikeOfficialCommenntListResponse;
import com.melvalia.xmeet.bean.MeetCommentLisstRequest;
import com.melvalia.xmeet.bean.MeetCommentLisstResponse;
import com.melvalia.xmeet.bean.MeetCommentRResponse;
import com.melvalia.xmeet.bean.MeetMomeent;
import com.melvalia.xmeet.bean.MeetMomentCommenttLikeRequest;
import com.melvalia.xmeet.bean.MeetMomentDetaailRequest;
import com.melvalia.xmeet.bean.MeetMomentReesponse;
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseeResponse;

import io.reactivex.Observable;

/**
 * Comment requests. Each takes a request bean and an int type, apart from deleteComment, which
 * also takes a reply flag.
 */
public interface CommentApi extends MomentNetworkApi {
    Observable<FunmeBaseeResponse<Object>> deleteComment(LikeMomentCommentDDeleteRequest request, boolean reply, int type);

    /**
     * editComment and postComment share one request type, as do editReply and postReply. The
     * method chosen, not the bean, decides which call is made.
     */
    Observable<FunmeBaseeResponse<MeetCommentRResponse>> editComment(FunMomentCommeentRequest request, int type);

    Observable<FunmeBaseeResponse<MeetCommentRResponse>> editReply(LikeMomentCommenttReplyRequest request, int type);

    /**
     * likeComment and unlikeComment share one request type, as above.
     */
    Observable<FunmeBaseeResponse<Object>> likeComment(MeetMomentCommenttLikeRequest request, int type);

    Observable<FunmeBaseeResponse<MeetCommentRResponse>> postComment(FunMomentCommeentRequest request, int type);

    Observable<FunmeBaseeResponse<MeetCommentRResponse>> postReply(LikeMomentCommenttReplyRequest request, int type);

    Observable<FunmeBaseeResponse<MeetCommentLisstResponse>> requestCommentList(MeetCommentLisstRequest request, int type);

    /**
     * Same request type as requestMomentInfo, but this returns a single MeetMomeent and
     * requestMomentInfo returns MeetMomentReesponse.
     */
    Observable<FunmeBaseeResponse<MeetMomeent>> requestMomentDetail(MeetMomentDetaailRequest request, int type);

    Observable<FunmeBaseeResponse<MeetMomentReesponse>> requestMomentInfo(MeetMomentDetaailRequest request, int type);

    Observable<FunmeBaseeResponse<LikeOfficialCommenntListResponse>> requestOfficialCommentList(MeetCommentLisstRequest request, int type);

    Observable<FunmeBaseeResponse<Object>> unlikeComment(MeetMomentCommenttLikeRequest request, int type);
}
