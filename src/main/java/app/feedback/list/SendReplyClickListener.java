/*
 * Sends the text in the detail input as a reply when the send button is tapped. The tap only
 * counts while the send icon is in its selected state. The request goes through the view model's
 * repository under a loading indicator. ReplySuccessCallback and ReplyFailureCallback handle the
 * outcome.
 */
package app.feedback.list;

import android.view.View;
import android.widget.ImageView;

import com.melvalia.xmeet.bean.LikeFeedbackReplyRequest;
import com.melvalia.xmeet.bean.LikeFeedbback;
import com.melvalia.xmeet.chat.ui.MeetChatEditView;
import com.melvalia.xmeet.setting.feedback.detail.FeedbackDetailViewModel;
import com.melvalia.xmeet.setting.feedback.detail.FunNewFeedbackDeetailActivity;

import app.chat.callback.RequestHelper;
import app.res2.ViewIds;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class SendReplyClickListener implements View.OnClickListener {
    public final FunNewFeedbackDeetailActivity activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        FunNewFeedbackDeetailActivity funNewFeedbackDeetailActivity = this.activity;
        int i = FunNewFeedbackDeetailActivity.DEFAULT_CODE;
        Intrinsics.checkNotNullParameter(funNewFeedbackDeetailActivity, "this$0");
        // An unselected send icon makes the tap do nothing.
        if (((ImageView) funNewFeedbackDeetailActivity._$_findCachedViewById(
                ViewIds.iv_send)).isSelected()) {
            FeedbackDetailViewModel viewModel = funNewFeedbackDeetailActivity.getViewModel();
            LikeFeedbback likeFeedbback = funNewFeedbackDeetailActivity.feedback;
            if (likeFeedbback != null) {
                int feedbackId = likeFeedbback.getFeedbackId();
                String content = ((MeetChatEditView) funNewFeedbackDeetailActivity._$_findCachedViewById(
                        ViewIds.et_input)).getEditText().getText().toString();
                Objects.requireNonNull(viewModel);
                Intrinsics.checkNotNullParameter(content, "content");
                // The request carries the feedback id, a fixed 0 as second value and the raw input
                // text.
                LikeFeedbackReplyRequest likeFeedbackReplyRequest = new LikeFeedbackReplyRequest(feedbackId, 0, content);
                // The request itself goes to the success callback, so it can be used to build the
                // local reply row.
                RequestHelper.requestWithLoading(viewModel.repository.sendReply(likeFeedbackReplyRequest), viewModel, true, new ReplySuccessCallback(viewModel, likeFeedbackReplyRequest), new ReplyFailureCallback(viewModel));
                return;
            }
            // Thrown when the activity's feedback was never set, so no request is made without an
            // id.
            Intrinsics.throwUninitializedPropertyAccessException("feedback");
            throw null;
        }
    }

    public SendReplyClickListener(FunNewFeedbackDeetailActivity funNewFeedbackDeetailActivity) {
        this.activity = funNewFeedbackDeetailActivity;
    }
}
