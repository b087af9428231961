/*
 * Switches ChatTabsFragment to tab index 2 on click and, if a who-sees-me count is pending, zeroes
 * it and stops the presenter.
 */
package app.home.listeners;

import android.view.View;

import app.meet.match.view.MeetMainView;

public final class ResetTabClick implements View.OnClickListener {
    public final ChatTabsFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ChatTabsFragment chatTabsFragment = this.fragment;
        int i2 = ChatTabsFragment.FIRST_TAB_INDEX;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(chatTabsFragment, "this$0");
        chatTabsFragment.selectTab(2);
        // The reset runs only when the count is nonzero; at zero the click only changes tab. The
        // presenter may be null, in which case onStop is skipped.
        if (chatTabsFragment.getWhoSeeMeCount() != 0) {
            chatTabsFragment.onShowCount(0);
            MeetMainView meetMainView = (MeetMainView) chatTabsFragment.presenter;
            if (meetMainView != null) {
                meetMainView.onStop();
            }
        }
    }

    public ResetTabClick(ChatTabsFragment chatTabsFragment) {
        this.fragment = chatTabsFragment;
    }
}
