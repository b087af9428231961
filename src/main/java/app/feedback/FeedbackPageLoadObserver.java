/*
 * Receives one page of feedback and appends it to the rv_my_feedback list. It ends the loading
 * indicator on every call, turns off load-more once a page arrives with no cursor, and adds any
 * non-empty content to the adapter with a range insert.
 */
package app.feedback;

import androidx.lifecycle.Observer;

import app.res2.ViewIds;

import com.melvalia.xmeet.bean.MeetCursorrVO;
import com.melvalia.xmeet.mvpframework.view.xrecyclerview.XFunmeRecyclerView;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

// Observer for feedback page loading
public final class FeedbackPageLoadObserver implements Observer {
    public final MyFeedbackFragment fragment;

    public FeedbackPageLoadObserver(MyFeedbackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        MyFeedbackFragment fragment = this.fragment;
        MeetCursorrVO list = (MeetCursorrVO)value;
        int firstPage = MyFeedbackFragment.FIRST_PAGE;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        ((XFunmeRecyclerView)fragment._$_findCachedViewById(ViewIds.rv_my_feedback)).completeLoading();
        // A null cursor is treated as the end of the list, so load-more is switched off.
        if (list.getCursor() == null) {
            ((XFunmeRecyclerView)fragment._$_findCachedViewById(ViewIds.rv_my_feedback)).setLoadingMoreEnabled(false);
        }

        if (!list.getContent().isEmpty()) {
            FeedbackAdapter adapter = fragment.adapter;
            // The fragment must have created its adapter before data arrives, or the Kotlin
            // uninitialized-property exception is thrown.
            if (adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
            ArrayList content = list.getContent();
            Intrinsics.checkNotNullParameter(content, "list");
            // The old size is where the new items start. With 10 items present and 5 arriving,
            // positions 10 to 14 are inserted.
            int size = adapter.items.size();
            adapter.items.addAll(content);
            adapter.notifyItemRangeInserted(size, content.size());
        }
    }
}
