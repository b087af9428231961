/*
 * Loads the cursor-paged replies for one feedback item and publishes each page through replies.
 * The cursor returned by one call is sent with the next, and sendResult carries the outcome of a
 * reply send.
 */
package com.melvalia.xmeet.setting.feedback.detail;

import androidx.lifecycle.MutableLiveData;

import com.melvalia.xmeet.bean.LikeFeedbacckReply;
import com.melvalia.xmeet.bean.LikeFeedbackReplyRequest;
import com.melvalia.xmeet.bean.MeetCursorrVO;
import com.melvalia.xmeet.bean.MeetFeedbackReplyListRequest;
import com.melvalia.xmeet.mvpframework.mvvm.BaseViewModel;

import app.friend.UserProfile;
import app.chat.callback.ChatHelperKt;
import app.feedback.list.ReplyRepository;
import app.api.ApiService;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FeedbackDetailViewModel extends BaseViewModel {
   public final ReplyRepository repository = new ReplyRepository();

   public final MutableLiveData<MeetCursorrVO<LikeFeedbacckReply>> replies = new MutableLiveData<>();
   public final MutableLiveData<Pair<Boolean, LikeFeedbackReplyRequest>> sendResult = new MutableLiveData<>();

   /**
    * Null until the first successful load. It is never reset here, so each call to loadReplies
    * continues from the last cursor the server returned.
    */
   public Integer cursor;

   public final void loadReplies(final int feedbackId) {
      // The request carries the feedback id, the current cursor (null on the first load) and a
      // null third field.
      final MeetFeedbackReplyListRequest body = new MeetFeedbackReplyListRequest(feedbackId, this.cursor, null);
      ReplyRepository repository = this.repository;
      Function1 onSuccess = new ReplyLoadSuccess();
      Function2 onError = new ReplyLoadError();
      ChatHelperKt.request(((ApiService)repository.service.getValue()).getFeedbackReplyList(body, UserProfile.Companion.getInstance().getUserId()), this, true, onSuccess, onError);
   }

   final class ReplyLoadSuccess implements Function1<MeetCursorrVO<LikeFeedbacckReply>, Unit> {
      @Override
      public Unit invoke(MeetCursorrVO<LikeFeedbacckReply> it) {
         // A null response is ignored, so neither the cursor nor replies change.
         if (it != null) {
            cursor = it.getCursor();
            replies.postValue(it);
         }
         return Unit.INSTANCE;
      }
   }

   final class ReplyLoadError implements Function2<Integer, String, Unit> {
      @Override
      public Unit invoke(Integer code, String msg) {
         // Posts null so that observers of replies can tell that the load failed.
         replies.postValue(null);
         return Unit.INSTANCE;
      }
   }
}
