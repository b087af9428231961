package app.ui.observers;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class FragmentLoadingObserver implements Observer {
    public final BaseVmFragment owner;

    // 1 shows a cancelable loading dialog, 2 a non-cancelable one, 0 hides it.
    @Override
    public final void onChanged(Object obj) {
        BaseVmFragment baseVmFragment = this.owner;
        Integer num = (Integer) obj;
        Intrinsics.checkNotNullParameter(baseVmFragment, "this$0");
        if (num != null && num.intValue() == 1) {
            // Cancelability is set before show() so the dialog appears with the setting this value
            // asks for.
            baseVmFragment.getLoadingDialog().setCancelable(true);
            baseVmFragment.getLoadingDialog().show();
            return;
        }
        // Null and any value other than 0, 1 or 2 fall through and leave the dialog unchanged.
        if (num == null || num.intValue() != 2) {
            if (num != null && num.intValue() == 0) {
                baseVmFragment.getLoadingDialog().dismiss();
                return;
            }
            return;
        }
        // Value 2 disables cancel before showing, so the user cannot dismiss it.
        baseVmFragment.getLoadingDialog().setCancelable(false);
        baseVmFragment.getLoadingDialog().show();
    }

    public FragmentLoadingObserver(BaseVmFragment baseVmFragment) {
        this.owner = baseVmFragment;
    }
}
