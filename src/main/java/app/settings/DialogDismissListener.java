/*
 * A dismiss listener that sets cleanTask on the clear-cache activity to null whenever the dialog
 * it is attached to closes, by any route Android reports as a dismissal.
 */
package app.settings;

import android.content.DialogInterface;

import com.melvalia.xmeet.setting.MeetClearCacheeActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final MeetClearCacheeActivity activity;

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        MeetClearCacheeActivity meetClearCacheeActivity = this.activity;
        int initialState = MeetClearCacheeActivity.INITIAL_STATE;
        Intrinsics.checkNotNullParameter(meetClearCacheeActivity, "");
        // After this, the activity holds no cleanTask until one is assigned again.
        meetClearCacheeActivity.cleanTask = null;
    }

    public DialogDismissListener(MeetClearCacheeActivity meetClearCacheeActivity) {
        this.activity = meetClearCacheeActivity;
    }
}
