package app.ui.observers;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityFinishObserver implements Observer {
    public final BaseVmActivity owner;

    @Override
    public final void onChanged(Object obj) {
        // The emitted value is never read; any emission, null included, finishes the owning
        // activity.
        BaseVmActivity baseVmActivity = this.owner;
        Intrinsics.checkNotNullParameter(baseVmActivity, "this$0");
        baseVmActivity.finish();
    }

    public ActivityFinishObserver(BaseVmActivity baseVmActivity) {
        this.owner = baseVmActivity;
    }
}
