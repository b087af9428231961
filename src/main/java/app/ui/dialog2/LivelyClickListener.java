/*
 * Sets the user's mood to "lively" and closes the ChatChoiceDialog; unlike the "autistic" choice,
 * no VIP check is made.
 */
package app.ui.dialog2;

import android.view.View;

import app.friend.UserProfile;

import kotlin.jvm.internal.Intrinsics;

public final class LivelyClickListener implements View.OnClickListener {
    public final ChatChoiceDialog dialog;

    @Override
    public final void onClick(View view) {
        ChatChoiceDialog dialog = this.dialog;
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        UserProfile.Companion.getInstance().changeMood("lively");
        dialog.dismiss();
    }

    public LivelyClickListener(ChatChoiceDialog chatChoiceDialog) {
        this.dialog = chatChoiceDialog;
    }
}
