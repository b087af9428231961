/*
 * Handles a mood choice in ChatChoiceDialog. A VIP user gets the mood set to "autistic" and the
 * dialog closes, while anyone else is sent to the subscription screen with the argument 6.
 */
package app.ui.dialog2;

import android.content.Context;
import android.view.View;

import app.friend.UserProfile;

import app.subscription.SubsManager2;

import kotlin.jvm.internal.Intrinsics;

public final class AutisticClickListener implements View.OnClickListener {
    public final Context context;
    public final ChatChoiceDialog dialog;

    @Override
    public final void onClick(View view) {
        ChatChoiceDialog dialog = this.dialog;
        final Context context = this.context;
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        Intrinsics.checkNotNullParameter(context, "$context");
        if (UserProfile.Companion.getInstance().isVip()) {
            UserProfile.Companion.getInstance().changeMood("autistic");
            dialog.dismiss();
            return;
        }
        // The dialog is not dismissed on this path, so it stays open behind the subscription
        // screen.
        SubsManager2.INSTANCE.openSubsActivity(context, 6);
    }

    public AutisticClickListener(ChatChoiceDialog chatChoiceDialog, Context context) {
        this.dialog = chatChoiceDialog;
        this.context = context;
    }
}
