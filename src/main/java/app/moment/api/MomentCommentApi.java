package app.moment.api;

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

import moment.api.CommentApi;

import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;

/**
 * Comment calls built on MomentApi. Every request goes through the inherited getService().
 */
public final class MomentCommentApi extends MomentApi implements CommentApi {
    @Override
    public Observable<FunmeBaseResponse<LikeOfficialCommentListResponse>> requestOfficialCommentList(MeetCommentListRequest body, int userId6) {
        Intrinsics.checkNotNullParameter(body, "body");
        return getService().getOfficialMomentCommentList(body, userId6);
    }


    @Override
    public Observable<FunmeBaseResponse<MeetCommentListResponse>> requestCommentList(MeetCommentListRequest body, int userId6) {
        Intrinsics.checkNotNullParameter(body, "body");
        return getService().getMomentComments(body, userId6);
    }

    /**
     * requestMomentDetail calls getOfficialMomentDetail and returns MeetMoment. requestMomentInfo
     * calls getMomentDetail and returns MeetMomentResponse. Pick by the response type you need.
     */
    @Override
    public Observable<FunmeBaseResponse<MeetMoment>> requestMomentDetail(MeetMomentDetailRequest body, int userId6) {
        Intrinsics.checkNotNullParameter(body, "body");
        return getService().getOfficialMomentDetail(body, userId6);
    }

    @Override
    public Observable<FunmeBaseResponse<Object>> deleteComment(LikeMomentCommentDeleteRequest body, boolean isOfficial, int userId6) {
        Intrinsics.checkNotNullParameter(body, "body");
        // isOfficial picks the endpoint: true uses deleteOfficialMomentComment and false uses
        // deleteMomentComment. Both take the same body type.
        return isOfficial ? getService().deleteOfficialMomentComment(body, userId6) : getService().deleteMomentComment(body, userId6);
    }

    /**
     * editReply and postReply take the same request type but call different endpoints:
     * replyMomentComment and replyOfficialMomentComment.
     */
    @Override
    public Observable<FunmeBaseResponse<MeetCommentResponse>> editReply(LikeMomentCommentReplyRequest body, int userId6) {
        Intrinsics.checkNotNullParameter(body, "body");
        return getService().replyMomentComment(body, userId6);
    }

    /**
     * editComment and postComment take the same body. Only the endpoint differs.
     */
    @Override
    public Observable<FunmeBaseResponse<MeetCommentResponse>> editComment(FunMomentCommentRequest body, int userId6) {
        Intrinsics.checkNotNullParameter(body, "body");
        return getService().getOfficialMomentComments(body, userId6);
    }

    @Override
    public Observable<FunmeBaseResponse<MeetCommentResponse>> postComment(FunMomentCommentRequest body, int userId6) {
        Intrinsics.checkNotNullParameter(body, "body");
        return getService().postMomentComment(body, userId6);
    }

    @Override
    public Observable<FunmeBaseResponse<Object>> likeComment(MeetMomentCommentLikeRequest body, int userId6) {
        Intrinsics.checkNotNullParameter(body, "body");
        return getService().likeOfficialMomentComment(body, userId6);
    }

    @Override
    public Observable<FunmeBaseResponse<MeetCommentResponse>> postReply(LikeMomentCommentReplyRequest body, int userId6) {
        Intrinsics.checkNotNullParameter(body, "body");
        return getService().replyOfficialMomentComment(body, userId6);
    }

    @Override
    public Observable<FunmeBaseResponse<Object>> unlikeComment(MeetMomentCommentLikeRequest body, int userId6) {
        Intrinsics.checkNotNullParameter(body, "body");
        return getService().likeMomentComment(body, userId6);
    }

    @Override
    public Observable<FunmeBaseResponse<MeetMomentResponse>> requestMomentInfo(MeetMomentDetailRequest body, int userId6) {
        Intrinsics.checkNotNullParameter(body, "body");
        return getService().getMomentDetail(body, userId6);
    }

}
