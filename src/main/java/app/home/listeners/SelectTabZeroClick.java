/*
 * Selects tab index 0 on ChatTabsFragment when clicked, the counterpart of SelectTabOneClick and
 * ResetTabClick for indexes 1 and 2.
 */
package app.home.listeners;

import android.view.View;

public final class SelectTabZeroClick implements View.OnClickListener {
    public final ChatTabsFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ChatTabsFragment chatTabsFragment = this.fragment;
        int i2 = ChatTabsFragment.FIRST_TAB_INDEX;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(chatTabsFragment, "this$0");
        // The listener passes a fixed index and leaves the switch itself to selectTab.
        chatTabsFragment.selectTab(0);
    }

    public SelectTabZeroClick(ChatTabsFragment chatTabsFragment) {
        this.fragment = chatTabsFragment;
    }
}
