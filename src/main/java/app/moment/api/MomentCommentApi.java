/*
 * Comment and moment-detail requests, built on MomentApi so they share its lazily resolved
 * FunmeApi service. Each method null-checks its body, then hands the body and user id to one
 * FunmeApi call and returns the resulting Observable untouched. deleteComment is the only method
 * that chooses between two calls, based on its isOfficial flag. Callers receive the server's
 * FunmeBaseeResponse wrapper and must inspect it themselves; nothing here maps, caches or retries.
 */
package app.moment.api;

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

import moment.api.CommentApi;

import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;

/**
 * Final, and it has no state of its own; getService comes from MomentApi, so each instance
 * resolves the service on its first request.
 */
public final class MomentCommentApi extends MomentApi implements CommentApi {
    /**
     * Lists comments on an official moment; requestCommentList takes the same
     * MeetCommentListRequest but goes to getMomentComments and returns a different response type.
     */
    @Override
    public Observable<FunmeBaseeResponse<LikeOfficialCommentListResponse>> requestOfficialCommentList(MeetCommentListRequest body, int userId6) {
        Intrinsics.checkNotNullParameter(body, "body");
        return getService().getOfficialMomentCommentList(body, userId6);
    }


    @Override
    public Observable<FunmeBaseeResponse<MeetCommentListResponse>> requestCommentList(MeetCommentListRequest body, int userId6) {
        Intrinsics.checkNotNullParameter(body, "body");
        return getService().getMomentComments(body, userId6);
    }

    /**
     * Returns a MeetMomeent, while requestMomentInfo takes the same MeetMomentDetaailRequest,
     * calls getMomentDetail and returns a MeetMomentReesponse.
     */
    @Override
    public Observable<FunmeBaseeResponse<MeetMomeent>> requestMomentDetail(MeetMomentDetaailRequest body, int userId6) {
        Intrinsics.checkNotNullParameter(body, "body");
        return getService().getOfficialMomentDetail(body, userId6);
    }

    @Override
    public Observable<FunmeBaseeResponse<Object>> deleteComment(LikeMomentCommentDeleteRequest body, boolean isOfficial, int userId6) {
        Intrinsics.checkNotNullParameter(body, "body");
        return isOfficial ? getService().deleteOfficialMomentComment(body, userId6) : getService().deleteMomentComment(body, userId6);
    }

    /**
     * editReply and postReply take the same LikeMomentCommentReplyRequest; they differ only in the
     * service call they make.
     */
    @Override
    public Observable<FunmeBaseeResponse<MeetCommentResponse>> editReply(LikeMomentCommentReplyRequest body, int userId6) {
        Intrinsics.checkNotNullParameter(body, "body");
        return getService().replyMomentComment(body, userId6);
    }

    /**
     * Shares FunMomentCommentRequest with postComment but is forwarded to a different service
     * call.
     */
    @Override
    public Observable<FunmeBaseeResponse<MeetCommentResponse>> editComment(FunMomentCommentRequest body, int userId6) {
        Intrinsics.checkNotNullParameter(body, "body");
        return getService().getOfficialMomentComments(body, userId6);
    }

    @Override
    public Observable<FunmeBaseeResponse<MeetCommentResponse>> postComment(FunMomentCommentRequest body, int userId6) {
        Intrinsics.checkNotNullParameter(body, "body");
        return getService().postMomentComment(body, userId6);
    }

    /**
     * likeComment and unlikeComment take the same MeetMomentCommentLikeRequest and each forward it
     * to a single fixed service call.
     */
    @Override
    public Observable<FunmeBaseeResponse<Object>> likeComment(MeetMomentCommentLikeRequest body, int userId6) {
        Intrinsics.checkNotNullParameter(body, "body");
        return getService().likeOfficialMomentComment(body, userId6);
    }

    @Override
    public Observable<FunmeBaseeResponse<MeetCommentResponse>> postReply(LikeMomentCommentReplyRequest body, int userId6) {
        Intrinsics.checkNotNullParameter(body, "body");
        return getService().replyOfficialMomentComment(body, userId6);
    }

    @Override
    public Observable<FunmeBaseeResponse<Object>> unlikeComment(MeetMomentCommentLikeRequest body, int userId6) {
        Intrinsics.checkNotNullParameter(body, "body");
        return getService().likeMomentComment(body, userId6);
    }

    @Override
    public Observable<FunmeBaseeResponse<MeetMomentReesponse>> requestMomentInfo(MeetMomentDetaailRequest body, int userId6) {
        Intrinsics.checkNotNullParameter(body, "body");
        return getService().getMomentDetail(body, userId6);
    }

}
