package app.home.listeners;

import android.view.View;

import app.ui.dialog2.ChatChoiceDialog;

public final class ShowDialogClick implements View.OnClickListener {
    public final ChatTabsFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ChatTabsFragment chatTabsFragment = this.fragment;
        int i2 = ChatTabsFragment.FIRST_TAB_INDEX;
        i.u.oo.e_2.ooO(chatTabsFragment, "this$0");
        ((ChatChoiceDialog) chatTabsFragment.tabHelper.getValue()).show();
    }

    public ShowDialogClick(ChatTabsFragment chatTabsFragment) {
        this.fragment = chatTabsFragment;
    }
}
