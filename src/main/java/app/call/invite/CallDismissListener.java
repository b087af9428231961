package app.call.invite;

import android.content.DialogInterface;

import app.chat.util.ChatEventTracker;

/**
 * Call dismiss listener
 */
public final class CallDismissListener implements DialogInterface.OnDismissListener {
    /**
     * Read at dismiss time, so the report uses the actionTaken value left by the last clicks.
     */
    public final CallInviteDialog dialog;

    public CallDismissListener(CallInviteDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // Only report when the dialog was closed without picking a call option
        if (!dialog.actionTaken) {
            ChatEventTracker.instance.logLiveChatSelect(3);
        }
    }
}
