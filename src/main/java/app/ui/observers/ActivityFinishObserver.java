/*
 * LiveData observer that finishes the owning BaseVmActivity whenever any value is delivered, null
 * included; the value itself is ignored.
 */
package app.ui.observers;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityFinishObserver implements Observer {
    public final BaseVmActivity owner;

    @Override
    public final void onChanged(Object obj) {
        BaseVmActivity activity = this.owner;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.finish();
    }

    public ActivityFinishObserver(BaseVmActivity owner) {
        this.owner = owner;
    }
}
