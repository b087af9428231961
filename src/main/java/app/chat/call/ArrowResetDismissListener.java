/*
 * Runs when the popup it is registered on is dismissed, animating the fragment's arrow icon back
 * to zero rotation and undoing the 90-degree turn that ListTypeClickListener applies when it opens
 * the list-type popup.
 */
package app.chat.call;

import android.widget.ImageView;
import android.widget.PopupWindow;

import app.res2.ViewIds;

import kotlin.jvm.internal.Intrinsics;

public final class ArrowResetDismissListener implements PopupWindow.OnDismissListener {
    public final ConversationListFragment owner;

    public ArrowResetDismissListener(ConversationListFragment conversationListFragment) {
        this.owner = conversationListFragment;
    }

    @Override
    public final void onDismiss() {
        ConversationListFragment conversationListFragment = this.owner;
        ConversationListFragment.Companion companion = ConversationListFragment.Companion;
        // Throws a NullPointerException if the listener was built with a null fragment, before any
        // view is looked up.
        Intrinsics.checkNotNullParameter(conversationListFragment, "this$0");
        ((ImageView) conversationListFragment._$_findCachedViewById(ViewIds.iv_arrow)).animate().rotation(0.0f).start();
    }
}
