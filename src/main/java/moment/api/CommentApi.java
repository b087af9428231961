/*
 * Comment and moment-detail network requests, added to the like, delete, translate and preview
 * requests of MomentNetworkApi. Each takes a request object plus an int type and returns an RxJava
 * Observable of a response wrapper.
 */
package moment.api;

import com.melvalia.xmeet.bean.FunMomentCommentRequest;
import com.melvalia.xmeet.bean.LikeMomentCommentDeleteRequest;
import com.melvalia.xmeet.bean.LikeMomentCommentReplyRequest;
import com.melvalia.xmeet.bean.LikeOfficialCommentListResponse;
import com.melvalia.xmeet.bean.MeetCommentListRequest;
import com.melvalia.xmeet.bean.MeetCommentListResponse;
import com.melvalia.xmeet.bean.MeetCommentResponse;
import com.melvalia.xmeet.bean.MeetMomeent;
import com.melvalia.xmeet.bean.MeetMomentCommentLikeRequest;
import com.melvalia.xmeet.bean.MeetMomentDetaailRequest;
import com.melvalia.xmeet.bean.MeetMomentReesponse;
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseeResponse;

import io.reactivex.Observable;

public interface CommentApi extends MomentNetworkApi {
    /**
     * The only method here with an extra flag; its body type is Object, as for the like and unlike
     * calls.
     */
    Observable<FunmeBaseeResponse<Object>> deleteComment(LikeMomentCommentDeleteRequest request, boolean reply, int type);

    /**
     * Shares its request and result types with postComment; editReply and postReply likewise share
     * theirs.
     */
    Observable<FunmeBaseeResponse<MeetCommentResponse>> editComment(FunMomentCommentRequest request, int type);

    Observable<FunmeBaseeResponse<MeetCommentResponse>> editReply(LikeMomentCommentReplyRequest request, int type);

    Observable<FunmeBaseeResponse<Object>> likeComment(MeetMomentCommentLikeRequest request, int type);

    Observable<FunmeBaseeResponse<MeetCommentResponse>> postComment(FunMomentCommentRequest request, int type);

    Observable<FunmeBaseeResponse<MeetCommentResponse>> postReply(LikeMomentCommentReplyRequest request, int type);

    /**
     * Takes the same request type as requestOfficialCommentList but returns a different list
     * response.
     */
    Observable<FunmeBaseeResponse<MeetCommentListResponse>> requestCommentList(MeetCommentListRequest request, int type);

    /**
     * Takes the same request as requestMomentInfo; this one yields a single moment, while that one
     * yields a MeetMomentReesponse.
     */
    Observable<FunmeBaseeResponse<MeetMomeent>> requestMomentDetail(MeetMomentDetaailRequest request, int type);

    Observable<FunmeBaseeResponse<MeetMomentReesponse>> requestMomentInfo(MeetMomentDetaailRequest request, int type);

    Observable<FunmeBaseeResponse<LikeOfficialCommentListResponse>> requestOfficialCommentList(MeetCommentListRequest request, int type);

    Observable<FunmeBaseeResponse<Object>> unlikeComment(MeetMomentCommentLikeRequest request, int type);
}
