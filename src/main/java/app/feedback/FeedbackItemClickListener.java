/*
 * Handles a tap on a feedback row: passes the entry to the adapter's onItemSelected callback if
 * one is set, then marks the entry read and rebinds that row.
 */
package app.feedback;

import android.view.View;

import com.melvalia.xmeet.bean.LikeFeedbback;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

// Click listener for feedback items
public final class FeedbackItemClickListener implements View.OnClickListener {
    public final FeedbackAdapter adapter;
    public final LikeFeedbback feedback;
    public final int position;

    public FeedbackItemClickListener(FeedbackAdapter adapter, LikeFeedbback feedback, int position) {
        this.adapter = adapter;
        this.feedback = feedback;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        FeedbackAdapter adapter = this.adapter;
        LikeFeedbback feedback = this.feedback;
        int position = this.position;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(feedback, "$feedback");
        Function1 callback = adapter.onItemSelected;
        if (callback != null) {
            callback.invoke(feedback);
        }
        // Marking the entry read after the callback means the callback still sees the old read
        // flag. The rebind then shows the reply count in place of the red dot.
        feedback.setUserHasRead(true);
        adapter.notifyItemChanged(position);
    }
}
