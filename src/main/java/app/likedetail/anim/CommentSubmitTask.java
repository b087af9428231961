/*
 * Ends the comment send flow on the moment detail screen once the sensitive-word check returns. A
 * clean result has three outcomes: a toast refusing comments on one's own post, a new comment
 * through the presenter's notifyLikeUpdate, or a reply through notifyPublishSuccess. Either
 * presenter call is skipped when the presenter is null. Every clean result, the refused one
 * included, then reports a comment event built from the moment author's gender.
 */
package app.likedetail.anim;

import com.funme.lite.R;
import com.melvalia.xmeet.bean.FunSensitiiveWord;
import com.melvalia.xmeet.bean.MeetCommment;
import com.melvalia.xmeet.bean.MeetMomeent;
import com.melvalia.xmeet.chat.ui.MeetChatEditView;
import com.melvalia.xmeet.square.ui.activity.LikeNewMomentSquareeDetailActivity;

import app.chat.callback.RequestHelper;
import app.friend.UserProfile;
import moment.api.MomentLikeView;
import app.res2.ViewIds;
import d.Ooo.OO.track.BaseTrackData;
import app.ui.dialog3.CommonDialog;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Receives the sensitive words found in commentText. An empty list publishes a new comment, or a
 * reply to activity.replyTarget. Any found word blocks sending: the menu dialog is shown and each
 * word id is reported instead.
 */
public final class CommentSubmitTask extends Lambda implements Function1 {
   public final LikeNewMomentSquareeDetailActivity activity;
   public final String commentText;

   @Override
   public Object invoke(Object result) {
      // The result must be a list: a non-list value throws ClassCastException, and null throws
      // NullPointerException at isEmpty.
      ArrayList sensitiveList = (ArrayList) result;
      if (sensitiveList.isEmpty()) {
         LikeNewMomentSquareeDetailActivity activity = this.activity;
         // A non-null replyTarget selects reply mode; null means a top-level comment.
         MeetCommment replyComment = activity.replyTarget;
         if (replyComment == null) {
            // A top-level comment on one's own moment is never sent, only refused with a toast.
            if (activity.isOwnMoment()) {
               String message = activity.getString(R.string.no_comment_your_post);
               RequestHelper.showToast(activity, message, 0, 2, null);
            } else {
               MomentLikeView presenter = (MomentLikeView) activity.presenter;
               if (presenter != null) {
                  // The author id is the official user id for official moments and the poster's id
                  // otherwise; -1 stands for a moment that is not loaded.
                  boolean official = activity.isOfficial();
                  int userId;
                  if (official) {
                     MeetMomeent moment = activity.moment;
                     if (moment == null) {
                        userId = -1;
                     } else {
                        userId = moment.getOfficialUserId();
                     }
                  } else {
                     MeetMomeent moment = activity.moment;
                     if (moment == null) {
                        userId = -1;
                     } else {
                        userId = moment.getUserId();
                     }
                  }

                  // Without a moment, momentId is taken from the activity and gender falls back to
                  // 0.
                  MeetMomeent moment = this.activity.moment;
                  long momentId = moment == null ? this.activity.momentId : moment.getMomentId();
                  String text = this.commentText;
                  MeetMomeent genderMoment = this.activity.moment;
                  // commentText is the same text that was checked for sensitive words.
                  presenter.notifyLikeUpdate(official, userId, momentId, text, genderMoment == null ? 0 : genderMoment.getGender());
               }
            }
         } else {
            MomentLikeView presenter = (MomentLikeView) activity.presenter;
            if (presenter != null) {
               // Reply mode always uses the activity's momentId, even when a moment is loaded.
               long momentId = activity.momentId;
               boolean official = activity.isOfficial();
               int userId;
               if (official) {
                  MeetMomeent moment = activity.moment;
                  if (moment == null) {
                     userId = -1;
                  } else {
                     userId = moment.getOfficialUserId();
                  }
               } else {
                  MeetMomeent moment = activity.moment;
                  if (moment == null) {
                     userId = -1;
                  } else {
                     userId = moment.getUserId();
                  }
               }

               long commentId = this.activity.replyTarget.getCommentId();
               // Reply content is read from the input field when this callback runs, not taken
               // from commentText.
               String content = ((MeetChatEditView) this.activity._$_findCachedViewById(ViewIds.et_input)).getEditText().getText().toString();
               // user type 2 marks a comment posted by an official account
               boolean toOfficial = this.activity.replyTarget.getUserType() == 2;

               int replyUserId;
               // Replies to an official comment (user type 2) use a fixed user id, the official
               // nickname string and gender 0 instead of the comment's own fields.
               if (this.activity.replyTarget.getUserType() == 2) {
                  replyUserId = 100000003;
               } else {
                  replyUserId = this.activity.replyTarget.getUserId();
               }

               String replyNickname;
               if (this.activity.replyTarget.getUserType() == 2) {
                  replyNickname = this.activity.getString(R.string.official_nickname);
               } else {
                  replyNickname = this.activity.replyTarget.getNickname();
                  // A missing nickname is sent as an empty string.
                  if (replyNickname == null) {
                     replyNickname = "";
                  }
               }

               int replyGender;
               if (this.activity.replyTarget.getUserType() == 2) {
                  replyGender = 0;
               } else {
                  replyGender = this.activity.replyTarget.getGender();
               }

               presenter.notifyPublishSuccess(momentId, official, userId, commentId, content, toOfficial, replyUserId, replyNickname, replyGender);
            }
         }

         // All three clean paths reach this tracking step; gender is 0 when no moment is loaded.
         MeetMomeent moment = this.activity.moment;
         int gender;
         if (moment == null) {
            gender = 0;
         } else {
            gender = moment.getGender();
         }

         BaseTrackData track = new BaseTrackData();
         track.operateCode = "c000_postdet_com_cc";
         // computeTypeCode combines the current user's id with the author's gender into the
         // statistics value.
         track.statisticsObj = track.computeTypeCode(UserProfile.companion.getInstance().getUserId(), gender);
         RequestHelper.report(track);
      } else {
         // A blocked comment is never sent: the menu dialog is shown once, then one event is
         // reported for each matched word, with entrance 2.
         this.activity.getMenuDialog().show();
         for (FunSensitiiveWord word : (ArrayList<FunSensitiiveWord>) sensitiveList) {
            int id = word.getId();
            BaseTrackData track = new BaseTrackData();
            track.operateCode = "t000_sensitive_words";
            track.statisticsObj = String.valueOf(id);
            track.entrance = String.valueOf(2);
            RequestHelper.report(track);
         }
      }

      return Unit.INSTANCE;
   }

   public CommentSubmitTask(LikeNewMomentSquareeDetailActivity activity, String commentText) {
      // Arity 1 matches Function1, whose argument is the sensitive-word list.
      super(1);
      this.activity = activity;
      this.commentText = commentText;
   }
}
