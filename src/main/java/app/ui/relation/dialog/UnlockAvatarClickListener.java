/*
 * Forwards a tap on the other user's avatar in an UnlockRelationDialog to that dialog's
 * onAvatarClick callback. The dialog stays open, and a null callback makes the tap do nothing.
 */
package app.ui.relation.dialog;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class UnlockAvatarClickListener implements View.OnClickListener {
    public UnlockAvatarClickListener(UnlockRelationDialog dialog) { this.dialog = dialog; }

    /**
     * Held for the listener's lifetime, so the dialog stays reachable while its avatar view keeps
     * this listener.
     */
    public final UnlockRelationDialog dialog;

    @Override
    public final void onClick(View view) {
        UnlockRelationDialog this$0 = dialog;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Function0<Unit> onAvatarClick = this$0.onAvatarClick;
        if (onAvatarClick != null) onAvatarClick.invoke();
    }
}
