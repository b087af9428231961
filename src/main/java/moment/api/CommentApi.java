package moment.api;

import com.melvalia.xmeet.bean.FunMomentCommentRequest;
import com.melvalia.xmeet.bean.LikeMomentCommentDeleteRequest;
import com.melvalia.xmeet.bean.LikeMomentCommentReplyRequest;
import com.melvalia.xmeet.bean.LikeOfficialCommentListResponse;
import com.melvalia.xmeet.bean.MeetCommentListRequest;
import com.melvalia.xmeet.bean.MeetCommentListResponse;
import com.melvalia.xmeet.bean.MeetCommentResponse;
import com.melvalia.xmeet.bean.MeetMoment;
import com.melvalia.xmeet.bean.MeetMomentCommentLikeRequest;
import com.melvalia.xmeet.bean.MeetMomentDetailRequest;
import com.melvalia.xmeet.bean.MeetMomentResponse;
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseResponse;

import io.reactivex.Observable;

/**
 * Comment requests. Each takes a request bean and an int type, apart from deleteComment, which
 * also takes a reply flag.
 */
public interface CommentApi extends MomentNetworkApi {
    Observable<FunmeBaseResponse<Object>> deleteComment(LikeMomentCommentDeleteRequest request, boolean reply, int type);

    /**
     * editComment and postComment share one request type, as do editReply and postReply. The
     * method chosen, not the bean, decides which call is made.
     */
    Observable<FunmeBaseResponse<MeetCommentResponse>> editComment(FunMomentCommentRequest request, int type);

    Observable<FunmeBaseResponse<MeetCommentResponse>> editReply(LikeMomentCommentReplyRequest request, int type);

    /**
     * likeComment and unlikeComment share one request type, as above.
     */
    Observable<FunmeBaseResponse<Object>> likeComment(MeetMomentCommentLikeRequest request, int type);

    Observable<FunmeBaseResponse<MeetCommentResponse>> postComment(FunMomentCommentRequest request, int type);

    Observable<FunmeBaseResponse<MeetCommentResponse>> postReply(LikeMomentCommentReplyRequest request, int type);

    Observable<FunmeBaseResponse<MeetCommentListResponse>> requestCommentList(MeetCommentListRequest request, int type);

    /**
     * Same request type as requestMomentInfo, but this returns a single MeetMoment and
     * requestMomentInfo returns MeetMomentResponse.
     */
    Observable<FunmeBaseResponse<MeetMoment>> requestMomentDetail(MeetMomentDetailRequest request, int type);

    Observable<FunmeBaseResponse<MeetMomentResponse>> requestMomentInfo(MeetMomentDetailRequest request, int type);

    Observable<FunmeBaseResponse<LikeOfficialCommentListResponse>> requestOfficialCommentList(MeetCommentListRequest request, int type);

    Observable<FunmeBaseResponse<Object>> unlikeComment(MeetMomentCommentLikeRequest request, int type);
}
