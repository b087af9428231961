/*
 * A shared listener that clears SessionManager's stored logout dialog when a dialog is dismissed,
 * so the static field no longer holds it.
 */
package app.friend;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public static final DialogDismissListener INSTANCE = new DialogDismissListener();

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        SessionManager.logoutDialog = null;
    }
}
