/*
 * Maps integer loading states from LiveData onto the activity's loading dialog. The dialog is
 * shown as cancelable, shown as non-cancelable, or dismissed.
 */
package app.ui.observers;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityLoadingObserver implements Observer {
    public final BaseVmActivity owner;

    // 1 shows a cancelable loading dialog, 2 a non-cancelable one, 0 hides it.
    @Override
    public final void onChanged(Object obj) {
        BaseVmActivity activity = this.owner;
        Integer state = (Integer) obj;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        if (state != null && state.intValue() == 1) {
            activity.getLoadingDialog().setCancelable(true);
            activity.getLoadingDialog().show();
            return;
        }
        // Null and any value other than 0, 1 or 2 fall through without touching the dialog.
        if (state == null || state.intValue() != 2) {
            if (state != null && state.intValue() == 0) {
                activity.getLoadingDialog().dismiss();
                return;
            }
            return;
        }
        // Only state 2 reaches this point, and it shows the dialog so that the back key cannot
        // cancel it.
        activity.getLoadingDialog().setCancelable(false);
        activity.getLoadingDialog().show();
    }

    public ActivityLoadingObserver(BaseVmActivity owner) {
        this.owner = owner;
    }
}
