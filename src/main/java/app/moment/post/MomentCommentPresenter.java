/*
 * Drives a moment's comment screen by turning view events into CommentApi requests and sending the
 * answers back to the CommentView. Most notify methods choose one API call from their flags, wrap
 * it in a success callback and a failure callback, and pass both to RequestHelper along with the
 * model and view. The model, view, currentUserId and handler are inherited and shared by all
 * methods. The local callbacks read the view only when they run and skip the update if it is null
 * by then. Comment and reply sends also record a loading event before the request and a success or
 * failure event after it.
 */
package app.moment.post;

import android.os.Handler;

import com.funme.lite.R;
import com.melvalia.xmeet.bean.FunCommentUserInfo;
import com.melvalia.xmeet.bean.FunMomentCommentRequest;
import com.melvalia.xmeet.bean.LikeMomentCommentDeleteRequest;
import com.melvalia.xmeet.bean.LikeMomentCommentReplyRequest;
import com.melvalia.xmeet.bean.LikeOfficialCommentListResponse;
import com.melvalia.xmeet.bean.LikeOfficialComment;
import com.melvalia.xmeet.bean.MeetCommentListRequest;
import com.melvalia.xmeet.bean.MeetCommentListResponse;
import com.melvalia.xmeet.bean.MeetCommentResponse;
import com.melvalia.xmeet.bean.MeetCommment;
import com.melvalia.xmeet.bean.MeetMomeent;
import com.melvalia.xmeet.bean.MeetMomentCommentLikeRequest;
import com.melvalia.xmeet.bean.MeetMomentDetaailRequest;
import com.melvalia.xmeet.bean.MeetMomentReesponse;
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseeResponse;

import app.chat.callback.RequestHelper;
import app.friend.MeTaskManager;
import app.friend.TaskRunnable14;
import app.friend.UserShowInfo;
import app.image.TaskExecutor;
import moment.api.CommentApi;
import moment.api.CommentView;
import moment.api.MomentLikeView;
import app.moment.api.MomentCommentApi;
import d.Ooo.OO.track.BaseTrackData;
import app.ui.base.BaseModel;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * When model is null, a notify method builds no request and none of its callbacks run, so the
 * caller gets no answer, not even a failure.
 */
public final class MomentCommentPresenter extends MomentPresenterBase<CommentView, CommentApi> implements MomentLikeView {
    @Override
    public CommentApi createModel() {
        // Each request method uses this.model as a CommentApi, so the model created here has to be
        // one.
        return new MomentCommentApi();
    }

    /**
     * Sends a comment for momentId with likeName: needRefresh true goes through editComment, false
     * through postComment, both with currentUserId. likeUpId is used only in the success tracking
     * event.
     */
    @Override
    public void notifyLikeUpdate(final boolean needRefresh, final int likeUpId, final long momentId, final String likeName, final int sourceTab) {
        // The loading event is tracked before the model check, so it is recorded even when no
        // request goes out.
        BaseTrackData baseTrackData = new BaseTrackData();
        baseTrackData.operateCode = "f000_postdet_com_loading";
        // statisticsObj comes from computeTypeCode with the current user's getGender2 value and
        // sourceTab; every event tracked in this class uses that same pair.
        baseTrackData.statisticsObj = baseTrackData.computeTypeCode(UserShowInfo.Companion.getInstance().getGender2(), sourceTab);
        RequestHelper.trackEvent(baseTrackData);
        // Kept as a raw Observable so either branch can assign it; it stays null when model is
        // null, and then nothing below runs.
        Observable apiCall = null;
        if (needRefresh) {
            CommentApi commentApi = this.model;
            if (commentApi != null) {
                apiCall = commentApi.editComment(new FunMomentCommentRequest(momentId, likeName), this.currentUserId);
            }
        } else {
            CommentApi commentApi = this.model;
            if (commentApi != null) {
                apiCall = commentApi.postComment(new FunMomentCommentRequest(momentId, likeName), this.currentUserId);
            }
        }
        if (apiCall != null) {
            // Runs when the request succeeds; the result can be null, and then the view gets a
            // null comment id rather than a number.
            final class CommentSuccessCallback extends Lambda implements Function1 {
                CommentSuccessCallback() {
                    super(1);
                }

                @Override
                public Object invoke(Object result) {
                    MeetCommentResponse meetCommentResponse = (MeetCommentResponse) result;
                    MeTaskManager taskManager = MeTaskManager.Companion.getInstance();
                    TaskExecutor taskExecutor = TaskExecutor.getInstance();
                    // Hands a TaskRunnable14 for the shared MeTaskManager to the TaskExecutor's
                    // executor instead of running it inside this callback, then updates the view.
                    taskExecutor.executor.execute(new TaskRunnable14(taskManager));
                    CommentView commentView = MomentCommentPresenter.this.view;
                    if (commentView != null) {
                        // Top-level comments pass 0L, 0 and an empty string for the last three
                        // arguments, which notifyPublishSuccess fills with shouldApply,
                        // targetUserId and notification.
                        commentView.showReplyResult(meetCommentResponse != null ? Long.valueOf(meetCommentResponse.getCommentId()) : null, likeName, needRefresh, 0L, 0, "");
                    }
                    String likeUpIdText = String.valueOf(likeUpId);
                    BaseTrackData trackData = new BaseTrackData();
                    trackData.operateCode = "t000_postdet_com_suc";
                    trackData.statisticsObj = trackData.computeTypeCode(UserShowInfo.Companion.getInstance().getGender2(), sourceTab);
                    // Entrance "1" is what this comment path reports; notifyPublishSuccess reports
                    // "2". relativeObj carries likeUpId as text, for example 57 becomes "57".
                    trackData.entrance = "1";
                    trackData.relativeObj = likeUpIdText;
                    RequestHelper.trackEvent(trackData);
                    return Unit.INSTANCE;
                }
            }
            // Receives the error code as a boxed Number plus a message; the message is never read.
            final class CommentFailureCallback extends Lambda implements Function2 {
                CommentFailureCallback() {
                    super(2);
                }

                @Override
                public Object invoke(Object code, Object msg) {
                    int errorCode = ((Number) code).intValue();
                    // Code 4003 takes its own path: the view gets onUserBlocked(momentId), the
                    // error event is tracked, and the method returns before any toast. Any other
                    // code, for example 500, falls through to the toast and the failed event.
                    if (errorCode == 4003) {
                        CommentView commentView = MomentCommentPresenter.this.view;
                        if (commentView != null) {
                            commentView.onUserBlocked(momentId);
                        }
                        BaseTrackData trackData = new BaseTrackData();
                        trackData.operateCode = "f000_postdet_com_error";
                        trackData.statisticsObj = trackData.computeTypeCode(UserShowInfo.Companion.getInstance().getGender2(), sourceTab);
                        RequestHelper.trackEvent(trackData);
                        return Unit.INSTANCE;
                    }
                    CommentView commentView = MomentCommentPresenter.this.view;
                    if (commentView != null) {
                        RequestHelper.showToast(commentView, R.string.q1, 0, 2, null);
                    }
                    BaseTrackData trackData = new BaseTrackData();
                    trackData.operateCode = "f000_postdet_com_failed";
                    trackData.statisticsObj = trackData.computeTypeCode(UserShowInfo.Companion.getInstance().getGender2(), sourceTab);
                    RequestHelper.trackEvent(trackData);
                    return Unit.INSTANCE;
                }
            }
            // The comment, reply, delete and moment-load requests all pass true here; the two list
            // requests in notifyReport pass false.
            RequestHelper.requestWithCallbacks(apiCall, this.model, this.view, true, new CommentSuccessCallback(), new CommentFailureCallback());
        }
    }

    /**
     * Loads one moment by momentId for display. With needRefresh true, requestMomentDetail yields
     * the moment itself; with false, requestMomentInfo yields a response holding a list. A missing
     * moment or an error ends in showCommentCount with a code instead of showMomentDetail.
     */
    @Override
    public void notifyFollowUpdate(boolean needRefresh, long momentId) {
        if (needRefresh) {
            CommentApi commentApi = this.model;
            if (commentApi != null) {
                Observable requestMomentDetail = commentApi.requestMomentDetail(new MeetMomentDetaailRequest(momentId), this.currentUserId);
                if (requestMomentDetail != null) {
                    final class MomentDetailCallback extends Lambda implements Function1 {
                        MomentDetailCallback() {
                            super(1);
                        }

                        @Override
                        public Object invoke(Object result) {
                            MeetMomeent moment = (MeetMomeent) result;
                            // A null moment is reported as showCommentCount(4003), the same value
                            // the info path uses for an empty list.
                            if (moment != null) {
                                CommentView commentView = MomentCommentPresenter.this.view;
                                if (commentView != null) {
                                    commentView.showMomentDetail(moment);
                                    return Unit.INSTANCE;
                                }
                                return Unit.INSTANCE;
                            }
                            CommentView commentView = MomentCommentPresenter.this.view;
                            if (commentView != null) {
                                commentView.showCommentCount(4003);
                            }
                            return Unit.INSTANCE;
                        }
                    }
                    final class MomentDetailErrorCallback extends Lambda implements Function2 {
                        MomentDetailErrorCallback() {
                            super(2);
                        }

                        @Override
                        public Object invoke(Object code, Object msg) {
                            // The error code from the request is forwarded unchanged, so a 404
                            // reaches showCommentCount as 404.
                            int errorCode = ((Number) code).intValue();
                            CommentView commentView = MomentCommentPresenter.this.view;
                            if (commentView != null) {
                                commentView.showCommentCount(errorCode);
                            }
                            return Unit.INSTANCE;
                        }
                    }
                    RequestHelper.requestWithCallbacks(requestMomentDetail, this.model, this.view, true, new MomentDetailCallback(), new MomentDetailErrorCallback());
                    return;
                }
                return;
            }
            return;
        }
        CommentApi commentApi = this.model;
        if (commentApi != null) {
            Observable requestMomentInfo = commentApi.requestMomentInfo(new MeetMomentDetaailRequest(momentId), this.currentUserId);
            if (requestMomentInfo != null) {
                final class MomentInfoCallback extends Lambda implements Function1 {
                    MomentInfoCallback() {
                        super(1);
                    }

                    @Override
                    public Object invoke(Object result) {
                        MeetMomentReesponse response = (MeetMomentReesponse) result;
                        // Three outcomes: a non-empty list shows its first moment, an empty list
                        // reports 4003, and a null response reports 0.
                        if (response != null) {
                            MomentCommentPresenter momentCommentPresenter = MomentCommentPresenter.this;
                            if (!response.getMoment().isEmpty()) {
                                CommentView commentView = momentCommentPresenter.view;
                                if (commentView != null) {
                                    // Only the first moment is shown; any further entries in the
                                    // list are ignored.
                                    commentView.showMomentDetail(response.getMoment().get(0));
                                    return Unit.INSTANCE;
                                }
                                return Unit.INSTANCE;
                            }
                            CommentView commentView = momentCommentPresenter.view;
                            if (commentView != null) {
                                commentView.showCommentCount(4003);
                                return Unit.INSTANCE;
                            }
                            return Unit.INSTANCE;
                        }
                        // A null response yields 0 here, whereas a null moment in the detail path
                        // yields 4003.
                        CommentView commentView = MomentCommentPresenter.this.view;
                        if (commentView != null) {
                            commentView.showCommentCount(0);
                        }
                        return Unit.INSTANCE;
                    }
                }
                final class MomentInfoErrorCallback extends Lambda implements Function2 {
                    MomentInfoErrorCallback() {
                        super(2);
                    }

                    @Override
                    public Object invoke(Object code, Object msg) {
                        // Same forwarding as the detail path: whatever code arrives is passed to
                        // showCommentCount unchanged.
                        int errorCode = ((Number) code).intValue();
                        CommentView commentView = MomentCommentPresenter.this.view;
                        if (commentView != null) {
                            commentView.showCommentCount(errorCode);
                        }
                        return Unit.INSTANCE;
                    }
                }
                RequestHelper.requestWithCallbacks(requestMomentInfo, this.model, this.view, true, new MomentInfoCallback(), new MomentInfoErrorCallback());
            }
        }
    }

    /**
     * momentId chooses the action: 2 calls likeComment, and any other value, such as 0 or 1, calls
     * unlikeComment. likeName goes into the request with a constant true in both cases.
     */
    @Override
    public void notifyCountUpdate(int momentId, long likeName) {
        Observable<FunmeBaseeResponse<Object>> apiCall = null;
        if (momentId == 2) {
            CommentApi commentApi = this.model;
            if (commentApi != null) {
                apiCall = commentApi.likeComment(new MeetMomentCommentLikeRequest(likeName, true), this.currentUserId);
            }
        } else {
            CommentApi commentApi = this.model;
            if (commentApi != null) {
                apiCall = commentApi.unlikeComment(new MeetMomentCommentLikeRequest(likeName, true), this.currentUserId);
            }
        }
        if (apiCall != null) {
            // Unlike the other requests, this one goes through requestSilently$default with false.
            // The result is discarded through EmptyCallback, and this method calls no view method.
            RequestHelper.requestSilently$default(apiCall, this.model, this.view, false, EmptyCallback.INSTANCE, null, 16);
        }
    }

    /**
     * Sends a reply built from shouldApply and postName. needRefresh true posts through postReply
     * and false edits through editReply, which is the reverse of notifyLikeUpdate, where true
     * means edit. likeName only becomes the relativeObj of the success event.
     */
    @Override
    public void notifyPublishSuccess(long momentId, boolean needRefresh, final int likeName, final long shouldApply, final String postName, final boolean avoidApply, final int targetUserId, final String notification, final int sourceTab) {
        // As in notifyLikeUpdate, the loading event is recorded before the model is checked, so it
        // is tracked even when nothing is sent.
        BaseTrackData baseTrackData = new BaseTrackData();
        baseTrackData.operateCode = "f000_postdet_com_loading";
        baseTrackData.statisticsObj = baseTrackData.computeTypeCode(UserShowInfo.Companion.getInstance().getGender2(), sourceTab);
        RequestHelper.trackEvent(baseTrackData);
        Observable apiCall = null;
        if (needRefresh) {
            CommentApi commentApi = this.model;
            if (commentApi != null) {
                apiCall = commentApi.postReply(new LikeMomentCommentReplyRequest(shouldApply, postName), this.currentUserId);
            }
        } else {
            CommentApi commentApi = this.model;
            if (commentApi != null) {
                apiCall = commentApi.editReply(new LikeMomentCommentReplyRequest(shouldApply, postName), this.currentUserId);
            }
        }
        if (apiCall != null) {
            // Same steps as the comment success callback: queue TaskRunnable14, show the result,
            // and track success. The difference is in the arguments passed to the view.
            final class ReplySuccessCallback extends Lambda implements Function1 {
                ReplySuccessCallback() {
                    super(1);
                }

                @Override
                public Object invoke(Object result) {
                    MeetCommentResponse meetCommentResponse = (MeetCommentResponse) result;
                    MeTaskManager taskManager = MeTaskManager.Companion.getInstance();
                    TaskExecutor taskExecutor = TaskExecutor.getInstance();
                    taskExecutor.executor.execute(new TaskRunnable14(taskManager));
                    CommentView commentView = MomentCommentPresenter.this.view;
                    if (commentView != null) {
                        // avoidApply fills the slot where notifyLikeUpdate passes needRefresh, and
                        // the reply arguments get shouldApply, targetUserId and notification
                        // instead of 0L, 0 and "".
                        commentView.showReplyResult(meetCommentResponse != null ? Long.valueOf(meetCommentResponse.getCommentId()) : null, postName, avoidApply, shouldApply, targetUserId, notification);
                    }
                    String likeNameText = String.valueOf(likeName);
                    BaseTrackData trackData = new BaseTrackData();
                    trackData.operateCode = "t000_postdet_com_suc";
                    trackData.statisticsObj = trackData.computeTypeCode(UserShowInfo.Companion.getInstance().getGender2(), sourceTab);
                    // Entrance "2" is what the reply path reports, against "1" from
                    // notifyLikeUpdate.
                    trackData.entrance = "2";
                    trackData.relativeObj = likeNameText;
                    RequestHelper.trackEvent(trackData);
                    return Unit.INSTANCE;
                }
            }
            final class ReplyFailureCallback extends Lambda implements Function2 {
                ReplyFailureCallback() {
                    super(2);
                }

                /**
                 * Every failure code gets the toast and the failed event; there is no separate
                 * 4003 branch as in the comment failure callback.
                 */
                @Override
                public Object invoke(Object code, Object msg) {
                    CommentView commentView = MomentCommentPresenter.this.view;
                    if (commentView != null) {
                        RequestHelper.showToast(commentView, R.string.q1, 0, 2, null);
                    }
                    BaseTrackData trackData = new BaseTrackData();
                    trackData.operateCode = "f000_postdet_com_failed";
                    trackData.statisticsObj = trackData.computeTypeCode(UserShowInfo.Companion.getInstance().getGender2(), sourceTab);
                    RequestHelper.trackEvent(trackData);
                    return Unit.INSTANCE;
                }
            }
            RequestHelper.requestWithCallbacks(apiCall, this.model, this.view, true, new ReplySuccessCallback(), new ReplyFailureCallback());
        }
    }

    /**
     * Loads comments for idNum. A null updateStamp defers the work. Otherwise isHot selects the
     * official list, which is converted here, or the plain list, which is shown as received. An
     * updateStamp of -1 is sent as null, while any other value, for example 1700, is sent as
     * given.
     */
    @Override
    public void notifyReport(boolean isHot, long idNum, Long updateStamp) {
        // No request is made on this pass. Instead a DeferredPresenterTask holding this presenter
        // and the still-null stamp is posted on the presenter's Handler with a 1000 ms delay.
        if (updateStamp == null) {
            // Retry a second later
            ((Handler) this.handler.getValue()).postDelayed(new DeferredPresenterTask(this, updateStamp), 1000L);
        } else if (isHot) {
            CommentApi commentApi = this.model;
            if (commentApi != null) {
                // Only the official-list request gets the third argument, 100; the plain-list
                // request in the other branch is built without it.
                MeetCommentListRequest listRequest = new MeetCommentListRequest(idNum, updateStamp.longValue() == -1L ? null : updateStamp, 100);
                Observable requestOfficialCommentList = commentApi.requestOfficialCommentList(listRequest, this.currentUserId);
                if (requestOfficialCommentList != null) {
                    final class OfficialCommentsCallback extends Lambda implements Function1 {
                        OfficialCommentsCallback() {
                            super(1);
                        }

                        @Override
                        public Object invoke(Object result) {
                            LikeOfficialCommentListResponse response = (LikeOfficialCommentListResponse) result;
                            if (response != null) {
                                CommentView commentView = MomentCommentPresenter.this.view;
                                if (commentView != null) {
                                    // A null comments list reaches showComments as null, not as an
                                    // empty list. Each non-null entry maps to exactly one
                                    // MeetCommment, in the same order.
                                    List<LikeOfficialComment> comments = response.getComments();
                                    ArrayList<MeetCommment> list;
                                    if (comments == null) {
                                        list = null;
                                    } else {
                                        list = new ArrayList<>(comments.size());
                                        for (LikeOfficialComment officialComment : comments) {
                                            long commentId = officialComment.getCommentId();
                                            FunCommentUserInfo author = officialComment.getAuthor();
                                            // A missing author falls back to defaults: userId,
                                            // gender, subscriptionStatus, userLevel and goodsType
                                            // become 0; nickname, avatar and avatarPendant become
                                            // ""; gold identity becomes false; user type becomes
                                            // 1. A present author with a null nickname, avatar,
                                            // pendant or gold flag gets the same default for that
                                            // field.
                                            boolean goldIdentify = false;
                                            int userId = author != null ? author.getUserId() : 0;
                                            FunCommentUserInfo author1 = officialComment.getAuthor();
                                            String nickname;
                                            if (author1 == null || (nickname = author1.getNickname()) == null) {
                                                nickname = "";
                                            }
                                            FunCommentUserInfo author2 = officialComment.getAuthor();
                                            String avatar;
                                            if (author2 == null || (avatar = author2.getAvatar()) == null) {
                                                avatar = "";
                                            }
                                            FunCommentUserInfo author3 = officialComment.getAuthor();
                                            int gender = author3 != null ? author3.getGender() : 0;
                                            String content = officialComment.getContent();
                                            int likeCount = officialComment.getLikeCount();
                                            boolean liked = officialComment.getLiked();
                                            long createTime = officialComment.getCreateTime();
                                            Long replyCommentId = officialComment.getReplyCommentId();
                                            FunCommentUserInfo replyCommentAuthor = officialComment.getReplyCommentAuthor();
                                            // A missing reply author leaves replyUserId and
                                            // replyNickname null and sets replyUserType to 1,
                                            // while replyCommentId is copied as given, including
                                            // null.
                                            Integer replyUserId = replyCommentAuthor != null
                                                    ? Integer.valueOf(replyCommentAuthor.getUserId()) : null;
                                            FunCommentUserInfo replyCommentAuthor1 = officialComment.getReplyCommentAuthor();
                                            String replyNickname = replyCommentAuthor1 != null ? replyCommentAuthor1.getNickname()
                                                    : null;
                                            FunCommentUserInfo author4 = officialComment.getAuthor();
                                            int subscriptionStatus = author4 != null ? author4.getSubscriptionStatus() : 0;
                                            FunCommentUserInfo author5 = officialComment.getAuthor();
                                            String avatarPendant;
                                            if (author5 == null || (avatarPendant = author5.getAvatarPendant()) == null) {
                                                avatarPendant = "";
                                            }
                                            FunCommentUserInfo author6 = officialComment.getAuthor();
                                            int userLevel = author6 != null ? author6.getUserLevel() : 0;
                                            FunCommentUserInfo author7 = officialComment.getAuthor();
                                            int goodsType = author7 != null ? author7.getGoodsType() : 0;
                                            FunCommentUserInfo author8 = officialComment.getAuthor();
                                            if (author8 != null) {
                                                Boolean goldIdentifyFromNet = author8.getGoldIdentifyFromNet();
                                                if (goldIdentifyFromNet != null) {
                                                    goldIdentify = goldIdentifyFromNet;
                                                }
                                            }
                                            Boolean goldIdentified = goldIdentify;
                                            // The fifteenth argument is the constant 0 for every
                                            // converted official comment.
                                            MeetCommment meetCommment = new MeetCommment(commentId, userId, nickname, avatar,
                                                    gender, content, likeCount, liked, createTime, replyCommentId, replyUserId,
                                                    replyNickname, subscriptionStatus, avatarPendant, 0, userLevel, goodsType,
                                                    goldIdentified);
                                            FunCommentUserInfo author9 = officialComment.getAuthor();
                                            int replyUserType = 1;
                                            // User types are set after construction. The author's
                                            // type defaults to 1, and replyUserType starts at 1
                                            // and is overwritten only when a reply author exists.
                                            meetCommment.setUserType(author9 != null ? author9.getUserType() : 1);
                                            FunCommentUserInfo replyCommentAuthor2 = officialComment.getReplyCommentAuthor();
                                            if (replyCommentAuthor2 != null) {
                                                replyUserType = replyCommentAuthor2.getUserType();
                                            }
                                            meetCommment.setReplyUserType(replyUserType);
                                            list.add(meetCommment);
                                        }
                                    }
                                    // The response cursor is passed along with the converted list,
                                    // as in the plain-list path.
                                    commentView.showComments(list, response.getCursor());
                                }
                            }
                            return Unit.INSTANCE;
                        }
                    }
                    final class OfficialCommentsErrorCallback extends Lambda implements Function2 {
                        OfficialCommentsErrorCallback() {
                            super(2);
                        }

                        @Override
                        public Object invoke(Object code, Object msg) {
                            // Any failure, whatever its code, clears the view through showEmpty
                            // without a toast; the plain-list error callback does the same.
                            CommentView commentView = MomentCommentPresenter.this.view;
                            if (commentView != null) {
                                commentView.showEmpty();
                            }
                            return Unit.INSTANCE;
                        }
                    }
                    RequestHelper.requestWithCallbacks(requestOfficialCommentList, this.model, this.view, false, new OfficialCommentsCallback(), new OfficialCommentsErrorCallback());
                }
            }
        } else {
            CommentApi commentApi = this.model;
            if (commentApi != null) {
                // Built with two arguments, without the 100 used by the official branch; -1 still
                // becomes null.
                MeetCommentListRequest listRequest = new MeetCommentListRequest(idNum, updateStamp.longValue() == -1L ? null : updateStamp);
                Observable requestCommentList = commentApi.requestCommentList(listRequest, this.currentUserId);
                if (requestCommentList != null) {
                    final class CommentsCallback extends Lambda implements Function1 {
                        CommentsCallback() {
                            super(1);
                        }

                        @Override
                        public Object invoke(Object result) {
                            MeetCommentListResponse response = (MeetCommentListResponse) result;
                            if (response != null) {
                                CommentView commentView = MomentCommentPresenter.this.view;
                                if (commentView != null) {
                                    // Plain comments need no conversion and are passed through
                                    // unchanged, together with the cursor.
                                    commentView.showComments(response.getComments(), response.getCursor());
                                }
                            }
                            return Unit.INSTANCE;
                        }
                    }
                    final class CommentsErrorCallback extends Lambda implements Function2 {
                        CommentsErrorCallback() {
                            super(2);
                        }

                        @Override
                        public Object invoke(Object code, Object msg) {
                            CommentView commentView = MomentCommentPresenter.this.view;
                            if (commentView != null) {
                                commentView.showEmpty();
                            }
                            return Unit.INSTANCE;
                        }
                    }
                    RequestHelper.requestWithCallbacks(requestCommentList, this.model, this.view, false, new CommentsCallback(), new CommentsErrorCallback());
                }
            }
        }
    }

    /**
     * Sends deleteComment with likeName narrowed to int, plus needRefresh and currentUserId.
     * callback receives true on success and false on any failure. If model is null or
     * deleteComment returns null, callback is never invoked.
     */
    @Override
    public void notifyShare(boolean needRefresh, long likeName, Function1<? super Boolean, Unit> callback) {
        CommentApi commentApi = this.model;
        if (commentApi != null) {
            Observable deleteComment = commentApi.deleteComment(new LikeMomentCommentDeleteRequest((int) likeName), needRefresh, this.currentUserId);
            if (deleteComment != null) {
                RequestHelper.requestWithCallbacks(deleteComment, this.model, this.view, true, new app.moment.post.DeleteSuccessCallback(callback), new DeleteFailureCallback(callback));
            }
        }
    }
}
