/*
 * Click handler that empties the conversation list's search box by setting its visible text to the
 * empty string, unlike ClearSearchAction, which resets the stored keyword.
 */
package app.chat.call;

import android.view.View;

import app.res2.ViewIds;

import com.melvalia.xmeet.main.ui.widget.TextEditTextView;

import kotlin.jvm.internal.Intrinsics;

public final class ClearSearchClickListener implements View.OnClickListener {
    public final ConversationListFragment fragment;

    public ClearSearchClickListener(ConversationListFragment conversationListFragment) {
        this.fragment = conversationListFragment;
    }

    @Override
    public final void onClick(View view) {
        ConversationListFragment conversationListFragment = this.fragment;
        ConversationListFragment.Companion companion = ConversationListFragment.Companion;
        // Throws a NullPointerException if the listener was constructed with a null fragment, so
        // the view lookup below never runs on null.
        Intrinsics.checkNotNullParameter(conversationListFragment, "this$0");
        ((TextEditTextView) conversationListFragment._$_findCachedViewById(ViewIds.et_search)).setText("");
    }
}
