/*
 * Updates the detail conversation after a reply attempt. The value is a pair of a success flag and
 * the request that was sent. On success the reply is added as a local row just before the closing
 * row, the list scrolls to the end and the input is cleared. On failure a toast is shown.
 */
package app.feedback.list;

import androidx.lifecycle.Observer;

import com.funme.lite.R;
import com.melvalia.xmeet.bean.LikeFeedbacckReply;
import com.melvalia.xmeet.bean.LikeFeedbackReplyRequest;
import com.melvalia.xmeet.chat.ui.MeetChatEditView;
import com.melvalia.xmeet.mvpframework.view.xrecyclerview.XFunmeRecyclerView;
import com.melvalia.xmeet.setting.feedback.detail.FunNewFeedbackDeetailActivity;

import app.chat.callback.RequestHelper;
import app.res2.ViewIds;

import java.util.Objects;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class ReplySubmitObserver implements Observer {
    public final FunNewFeedbackDeetailActivity activity;

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        FunNewFeedbackDeetailActivity funNewFeedbackDeetailActivity = this.activity;
        Pair pair = (Pair) value;
        int i = FunNewFeedbackDeetailActivity.DEFAULT_CODE;
        Intrinsics.checkNotNullParameter(funNewFeedbackDeetailActivity, "this$0");
        // The flag is unboxed directly, so the pair's first value must not be null.
        if (((Boolean) pair.getFirst()).booleanValue()) {
            LikeFeedbackReplyRequest likeFeedbackReplyRequest = (LikeFeedbackReplyRequest) pair.getSecond();
            // A success without a request adds nothing and also shows no toast.
            if (likeFeedbackReplyRequest != null) {
                // The local row has id -1, kind 0 and the current device time, because the
                // server's values are not known yet.
                LikeFeedbacckReply likeFeedbacckReply = new LikeFeedbacckReply(-1,
                        likeFeedbackReplyRequest.getFeedbackId(), 0,
                        likeFeedbackReplyRequest.getMessageType(),
                        likeFeedbackReplyRequest.getContent(),
                        System.currentTimeMillis());
                FeedbackAdapter feedbackAdapter = funNewFeedbackDeetailActivity.adapter;
                Objects.requireNonNull(feedbackAdapter);
                Intrinsics.checkNotNullParameter(likeFeedbacckReply, "reply");
                // Inserting at size-1 keeps the closing row last. For example, with header, two
                // replies and closing row, size is 4, so the reply goes to index 3.
                feedbackAdapter.replies.add(feedbackAdapter.replies.size() - 1, likeFeedbacckReply);
                // After the add the new row sits at size-2, which is 3 in the example above.
                feedbackAdapter.notifyItemInserted(feedbackAdapter.replies.size() - 2);
                ((XFunmeRecyclerView) funNewFeedbackDeetailActivity._$_findCachedViewById(
                        ViewIds.rv_conversation)).scrollToPosition(((XFunmeRecyclerView) funNewFeedbackDeetailActivity._$_findCachedViewById(ViewIds.rv_conversation)).getAdapter().getItemCount() - 1);
                ((MeetChatEditView) funNewFeedbackDeetailActivity._$_findCachedViewById(
                        ViewIds.et_input)).getEditText().setText("");
                return;
            }
            return;
        }
        // Reached only when the flag is false.
        RequestHelper.showToastRes$default(funNewFeedbackDeetailActivity,
                R.string.vd, 0, 2, null);
    }

    public ReplySubmitObserver(FunNewFeedbackDeetailActivity funNewFeedbackDeetailActivity) {
        this.activity = funNewFeedbackDeetailActivity;
    }
}
