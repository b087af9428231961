/*
 * Refreshes the quick-message dialog whenever the observed list changes. The adapter's list is
 * replaced with the new items, the add entry is shown or hidden by count, and the adapter is
 * notified.
 */
package app.chat.callback;

import android.widget.FrameLayout;

import androidx.lifecycle.Observer;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.res2.ViewIds;

public final class QuickMsgObserver2 implements Observer {
    public final QuickMsgDialog quickMsgHolder;
    public QuickMsgObserver2(QuickMsgDialog quickMsgHolder) {
        this.quickMsgHolder = quickMsgHolder;
    }
    @Override
    public final void onChanged(Object obj) {
        QuickMsgDialog quickMsgHolder = this.quickMsgHolder;
        List list = (List) obj;
        Intrinsics.checkNotNullParameter(quickMsgHolder, "this$0");
        QuickMsgDialog.QuickMsgAdapter quickMsgAdapter = quickMsgHolder.adapter;
        Intrinsics.checkNotNullExpressionValue(list, "it");
        // Clearing before addAll replaces the contents rather than appending, so a repeated
        // emission does not duplicate items.
        quickMsgAdapter.mList.clear();
        quickMsgAdapter.mList.addAll(list);
        // the add entry is only offered while fewer than ten quick messages exist
        if (list.size() < 10) {
            ((FrameLayout) quickMsgHolder.findViewById(ViewIds.fl_add_quick_msg)).setVisibility(0);
        } else {
            ((FrameLayout) quickMsgHolder.findViewById(ViewIds.fl_add_quick_msg)).setVisibility(8);
        }
        quickMsgAdapter.notifyDataSetChanged();
    }
}
