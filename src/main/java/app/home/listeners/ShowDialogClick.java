/*
 * Shows the tab helper held by ChatTabsFragment when clicked.
 */
package app.home.listeners;

import android.view.View;

import app.ui.dialog2.ChatChoiceDialog;

public final class ShowDialogClick implements View.OnClickListener {
    public final ChatTabsFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ChatTabsFragment chatTabsFragment = this.fragment;
        int i2 = ChatTabsFragment.FIRST_TAB_INDEX;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(chatTabsFragment, "this$0");
        // getTabHelper() is fetched on each click rather than stored here, so the listener shows
        // whichever helper the fragment holds at that moment.
        chatTabsFragment.getTabHelper().show();
    }

    public ShowDialogClick(ChatTabsFragment chatTabsFragment) {
        this.fragment = chatTabsFragment;
    }
}
