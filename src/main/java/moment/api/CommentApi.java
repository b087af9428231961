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

import f.O.g_2;

/**
 * Comment requests. Each takes a request bean and an int type, apart from deleteComment, which
 * also takes a reply flag.
 */
public interface CommentApi extends MomentNetworkApi {
    g_2<FunmeBaseeResponse<Object>> deleteComment(LikeMomentCommentDDeleteRequest request, boolean reply, int type);

    /**
     * editComment and postComment share one request type, as do editReply and postReply. The
     * method chosen, not the bean, decides which call is made.
     */
    g_2<FunmeBaseeResponse<MeetCommentRResponse>> editComment(FunMomentCommeentRequest request, int type);

    g_2<FunmeBaseeResponse<MeetCommentRResponse>> editReply(LikeMomentCommenttReplyRequest request, int type);

    /**
     * likeComment and unlikeComment share one request type, as above.
     */
    g_2<FunmeBaseeResponse<Object>> likeComment(MeetMomentCommenttLikeRequest request, int type);

    g_2<FunmeBaseeResponse<MeetCommentRResponse>> postComment(FunMomentCommeentRequest request, int type);

    g_2<FunmeBaseeResponse<MeetCommentRResponse>> postReply(LikeMomentCommenttReplyRequest request, int type);

    g_2<FunmeBaseeResponse<MeetCommentLisstResponse>> requestCommentList(MeetCommentLisstRequest request, int type);

    /**
     * Same request type as requestMomentInfo, but this returns a single MeetMomeent and
     * requestMomentInfo returns MeetMomentReesponse.
     */
    g_2<FunmeBaseeResponse<MeetMomeent>> requestMomentDetail(MeetMomentDetaailRequest request, int type);

    g_2<FunmeBaseeResponse<MeetMomentReesponse>> requestMomentInfo(MeetMomentDetaailRequest request, int type);

    g_2<FunmeBaseeResponse<LikeOfficialCommenntListResponse>> requestOfficialCommentList(MeetCommentLisstRequest request, int type);

    g_2<FunmeBaseeResponse<Object>> unlikeComment(MeetMomentCommenttLikeRequest request, int type);
}
