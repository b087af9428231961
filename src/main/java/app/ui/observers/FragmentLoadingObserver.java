/*
 * Maps integer loading states from LiveData onto the fragment's loading dialog. The dialog is
 * shown as cancelable, shown as non-cancelable, or dismissed.
 */
package app.ui.observers;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class FragmentLoadingObserver implements Observer {
    public final BaseVmFragment owner;

    // 1 shows a cancelable loading dialog, 2 a non-cancelable one, 0 hides it.
    @Override
    public final void onChanged(Object obj) {
        BaseVmFragment fragment = this.owner;
        Integer state = (Integer) obj;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        if (state != null && state.intValue() == 1) {
            fragment.getLoadingDialog().setCancelable(true);
            fragment.getLoadingDialog().show();
            return;
        }
        // Null and any value other than 0, 1 or 2 fall through without touching the dialog.
        if (state == null || state.intValue() != 2) {
            if (state != null && state.intValue() == 0) {
                fragment.getLoadingDialog().dismiss();
                return;
            }
            return;
        }
        // Only state 2 reaches this point, and it shows the dialog so that the back key cannot
        // cancel it.
        fragment.getLoadingDialog().setCancelable(false);
        fragment.getLoadingDialog().show();
    }

    public FragmentLoadingObserver(BaseVmFragment owner) {
        this.owner = owner;
    }
}
