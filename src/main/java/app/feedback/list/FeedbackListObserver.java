/*
 * Turns each page of replies into rows of the feedback detail conversation list. On the first page
 * it builds the list with a header row, the replies sorted by time, an optional status row and a
 * closing row. Later pages are inserted just after the header. A null page shows an error toast
 * instead. After a send it scrolls to the end and asks FeedbackMgr to reload.
 */
package app.feedback.list;

import androidx.lifecycle.Observer;

import com.funme.lite.R;
import com.melvalia.xmeet.bean.LikeFeedbacckReply;
import com.melvalia.xmeet.bean.LikeFeedbback;
import com.melvalia.xmeet.bean.MeetCursorrVO;
import com.melvalia.xmeet.mvpframework.view.xrecyclerview.XFunmeRecyclerView;
import com.melvalia.xmeet.setting.feedback.detail.FunNewFeedbackDeetailActivity;

import app.chat.callback.RequestHelper;
import app.feedback.FeedbackMgr;
import app.res2.ViewIds;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class FeedbackListObserver implements Observer {
    public final FunNewFeedbackDeetailActivity activity;

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        FunNewFeedbackDeetailActivity funNewFeedbackDeetailActivity = this.activity;
        MeetCursorrVO meetCursorrVO = (MeetCursorrVO) value;
        int i = FunNewFeedbackDeetailActivity.DEFAULT_CODE;
        Intrinsics.checkNotNullParameter(funNewFeedbackDeetailActivity, "this$0");
        // Null means the request failed, so the code skips ahead to the toast at the end.
        if (meetCursorrVO != null) {
            ((XFunmeRecyclerView) funNewFeedbackDeetailActivity._$_findCachedViewById(ViewIds.rv_conversation)).refreshComplete();
            // A null cursor means there are no older pages, so pull-to-refresh is turned off to
            // stop further requests.
            if (meetCursorrVO.getCursor() == null) {
                ((XFunmeRecyclerView) funNewFeedbackDeetailActivity._$_findCachedViewById(ViewIds.rv_conversation)).setPullRefreshEnabled(false);
            }
            FeedbackAdapter feedbackAdapter = funNewFeedbackDeetailActivity.adapter;
            LikeFeedbback likeFeedbback = funNewFeedbackDeetailActivity.feedback;
            if (likeFeedbback != null) {
                ArrayList content = meetCursorrVO.getContent();
                Objects.requireNonNull(feedbackAdapter);
                Intrinsics.checkNotNullParameter(likeFeedbback, "feedback");
                Intrinsics.checkNotNullParameter(content, "list");
                // Replies are sorted by ReplyTimeComparator, oldest first.
                List sortedWith = CollectionsKt.sortedWith(content, new ReplyTimeComparator());
                feedbackAdapter.feedback = likeFeedbback;
                // When rows already exist, index 0 is the header, so inserting at 1 puts this
                // older page above the rows already shown.
                if (!feedbackAdapter.replies.isEmpty()) {
                    feedbackAdapter.replies.addAll(1, sortedWith);
                } else {
                    // These built rows use -1 ids, empty content and a kind value in the third
                    // argument: 2 for the header, 3 for the status row, 4 for the closing row.
                    LikeFeedbacckReply headerReply = new LikeFeedbacckReply(-1, -1, 2, -1, "", -1L);
                    feedbackAdapter.replies.add(0, headerReply);
                    feedbackAdapter.replies.addAll(sortedWith);
                    // The status row is added only when the feedback status is 2 or 3.
                    if (likeFeedbback.getStatus() == 2 || likeFeedbback.getStatus() == 3) {
                        LikeFeedbacckReply statusReply = new LikeFeedbacckReply(-1, -1, 3, -1, "", -1L);
                        feedbackAdapter.replies.add(statusReply);
                    }
                    // The closing row is always last, and ReplySubmitObserver relies on this when
                    // it inserts new replies before it.
                    LikeFeedbacckReply closingReply = new LikeFeedbacckReply(-1, -1, 4, -1, "", -1L);
                    feedbackAdapter.replies.add(closingReply);
                }
                feedbackAdapter.notifyDataSetChanged();
                // The flag is consumed once, so only the page delivered after it was set scrolls
                // to the bottom and triggers a reload.
                if (funNewFeedbackDeetailActivity.allowSend) {
                    funNewFeedbackDeetailActivity.allowSend = false;
                    ((XFunmeRecyclerView) funNewFeedbackDeetailActivity._$_findCachedViewById(ViewIds.rv_conversation)).scrollToPosition(((XFunmeRecyclerView) funNewFeedbackDeetailActivity._$_findCachedViewById(ViewIds.rv_conversation)).getAdapter().getItemCount() - 1);
                    FeedbackMgr.getInstance().loadLikeReply();
                    return;
                }
                return;
            }
            // Reached when the activity's feedback was never set; this throws instead of building
            // rows without it.
            Intrinsics.throwUninitializedPropertyAccessException("feedback");
            throw null;
        }
        // Only a null page reaches this toast.
        RequestHelper.showToastRes$default(funNewFeedbackDeetailActivity,
                R.string.abe, 0, 2, null);
    }

    public FeedbackListObserver(FunNewFeedbackDeetailActivity funNewFeedbackDeetailActivity) {
        this.activity = funNewFeedbackDeetailActivity;
    }
}
