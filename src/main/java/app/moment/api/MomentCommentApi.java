package app.moment.api;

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

import moment.api.CommentApi;

import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;

/**
 * Comment calls built on MomentApi. Every request goes through the inherited getService().
 */
public final class MomentCommentApi extends MomentApi implements CommentApi {
    @Override
    public Observable<FunmeBaseeResponse<LikeOfficialCommenntListResponse>> requestOfficialCommentList(MeetCommentLisstRequest body, int userId6) {
        Intrinsics.checkNotNullParameter(body, "body");
        return getService().getOfficialMomentCommentList(body, userId6);
    }


    @Override
    public Observable<FunmeBaseeResponse<MeetCommentLisstResponse>> requestCommentList(MeetCommentLisstRequest body, int userId6) {
        Intrinsics.checkNotNullParameter(body, "body");
        return getService().getMomentComments(body, userId6);
    }

    /**
     * requestMomentDetail calls getOfficialMomentDetail and returns MeetMomeent. requestMomentInfo
     * calls getMomentDetail and returns MeetMomentReesponse. Pick by the response type you need.
     */
    @Override
    public Observable<FunmeBaseeResponse<MeetMomeent>> requestMomentDetail(MeetMomentDetaailRequest body, int userId6) {
        Intrinsics.checkNotNullParameter(body, "body");
        return getService().getOfficialMomentDetail(body, userId6);
    }

    @Override
    public Observable<FunmeBaseeResponse<Object>> deleteComment(LikeMomentCommentDDeleteRequest body, boolean isOfficial, int userId6) {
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
    public Observable<FunmeBaseeResponse<MeetCommentRResponse>> editReply(LikeMomentCommenttReplyRequest body, int userId6) {
        Intrinsics.checkNotNullParameter(body, "body");
        return getService().replyMomentComment(body, userId6);
    }

    /**
     * editComment and postComment take the same body. Only the endpoint differs.
     */
    @Override
    public Observable<FunmeBaseeResponse<MeetCommentRResponse>> editComment(FunMomentCommeentRequest body, int userId6) {
        Intrinsics.checkNotNullParameter(body, "body");
        return getService().getOfficialMomentComments(body, userId6);
    }

    @Override
    public Observable<FunmeBaseeResponse<MeetCommentRResponse>> postComment(FunMomentCommeentRequest body, int userId6) {
        Intrinsics.checkNotNullParameter(body, "body");
        return getService().postMomentComment(body, userId6);
    }

    @Override
    public Observable<FunmeBaseeResponse<Object>> likeComment(MeetMomentCommenttLikeRequest body, int userId6) {
        Intrinsics.checkNotNullParameter(body, "body");
        return getService().likeOfficialMomentComment(body, userId6);
    }

    @Override
    public Observable<FunmeBaseeResponse<MeetCommentRResponse>> postReply(LikeMomentCommenttReplyRequest body, int userId6) {
        Intrinsics.checkNotNullParameter(body, "body");
        return getService().replyOfficialMomentComment(body, userId6);
    }

    @Override
    public Observable<FunmeBaseeResponse<Object>> unlikeComment(MeetMomentCommenttLikeRequest body, int userId6) {
        Intrinsics.checkNotNullParameter(body, "body");
        return getService().likeMomentComment(body, userId6);
    }

    @Override
    public Observable<FunmeBaseeResponse<MeetMomentReesponse>> requestMomentInfo(MeetMomentDetaailRequest body, int userId6) {
        Intrinsics.checkNotNullParameter(body, "body");
        return getService().getMomentDetail(body, userId6);
    }

}
