/*
 * Makes the search bar inside the chats child fragment visible when clicked.
 */
package app.home.listeners;

import android.view.View;
import android.widget.LinearLayout;

import app.res2.ViewIds;

public final class SearchShowClick implements View.OnClickListener {
    public final ChatTabsFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ChatTabsFragment chatTabsFragment = this.fragment;
        int i2 = ChatTabsFragment.FIRST_TAB_INDEX;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(chatTabsFragment, "this$0");
        LinearLayout linearLayout = (LinearLayout) chatTabsFragment.getChatsFragment()._$_findCachedViewById(ViewIds.ll_search);
        // The lookup can return null, in which case the click does nothing; this listener only
        // ever shows the bar and never hides it.
        if (linearLayout != null) {
            linearLayout.setVisibility(0);
        }
    }

    public SearchShowClick(ChatTabsFragment chatTabsFragment) {
        this.fragment = chatTabsFragment;
    }
}
