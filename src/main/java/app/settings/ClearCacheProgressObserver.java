/*
 * Observes clear-cache progress as Integer states and drives the activity's dialog. The first
 * value creates and shows a ClearCacheDialog, stores it in activity.cleanTask and attaches a
 * DialogDismissListener. Every value, including the first, is then written to the dialog's state
 * and rendered with updateView.
 */
package app.settings;

import androidx.lifecycle.Observer;

import com.melvalia.xmeet.setting.MeetClearCacheeActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ClearCacheProgressObserver implements Observer {
    public final MeetClearCacheeActivity activity;

    @Override
    public final void onChanged(Object obj) {
        Integer state = (Integer) obj;
        Intrinsics.checkNotNullParameter(this.activity, "this$0");
        if (this.activity.cleanTask == null) {
            // The dialog is created only when cleanTask is null; show() runs before the dismiss
            // listener is attached.
            this.activity.cleanTask = new ClearCacheDialog(this.activity);
            ClearCacheDialog clearCacheDialog = this.activity.cleanTask;
            if (clearCacheDialog != null) {
                clearCacheDialog.show();
            }
            ClearCacheDialog clearCacheDialog2 = this.activity.cleanTask;
            if (clearCacheDialog2 != null) {
                clearCacheDialog2.setOnDismissListener(new DialogDismissListener(this.activity));
            }
        }
        ClearCacheDialog clearCacheDialog3 = this.activity.cleanTask;
        if (clearCacheDialog3 != null) {
            // A null state throws here, before intValue could be called.
            Intrinsics.checkNotNullExpressionValue(state, "it");
            clearCacheDialog3.state = state.intValue();
            clearCacheDialog3.updateView();
        }
    }

    public ClearCacheProgressObserver(MeetClearCacheeActivity activity) {
        this.activity = activity;
    }
}
