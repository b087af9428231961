/*
 * Selects tab index 1 on ChatTabsFragment when clicked; SelectTabZeroClick and ResetTabClick do
 * the same for indexes 0 and 2.
 */
package app.home.listeners;

import android.view.View;

public final class SelectTabOneClick implements View.OnClickListener {
    public final ChatTabsFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ChatTabsFragment chatTabsFragment = this.fragment;
        int i2 = ChatTabsFragment.FIRST_TAB_INDEX;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(chatTabsFragment, "this$0");
        // The listener passes a fixed index and leaves the switch itself to selectTab.
        chatTabsFragment.selectTab(1);
    }

    public SelectTabOneClick(ChatTabsFragment chatTabsFragment) {
        this.fragment = chatTabsFragment;
    }
}
