/*
 * Confirms the location tip. It dismisses the LocationTipDialog, runs its onDismissCallback if one
 * is set, then sends a "c000_location_set_cc" tracking event.
 */
package app.ui.dialog2;

import android.view.View;

import app.chat.callback.ChatHelperKt;

import d.Ooo.OO.track.BaseTrackData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class LocationSetClickListener implements View.OnClickListener {
    public final LocationTipDialog dialog;

    @Override
    public final void onClick(View view) {
        LocationTipDialog dialog = this.dialog;
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        // Dismissal comes first, so the callback runs with the dialog already closed and before
        // the event is sent.
        dialog.dismiss();
        Function0<Unit> function0 = dialog.onDismissCallback;
        if (function0 != null) {
            function0.invoke();
        }
        BaseTrackData baseTrackData = new BaseTrackData();
        baseTrackData.operateCode = "c000_location_set_cc";
        ChatHelperKt.sendTrack(baseTrackData);
    }

    public LocationSetClickListener(LocationTipDialog locationTipDialog) {
        this.dialog = locationTipDialog;
    }
}
