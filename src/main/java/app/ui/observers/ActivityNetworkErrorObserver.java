/*
 * LiveData observer that calls showNetworkError on the owning BaseVmActivity for every delivered
 * value, ignoring what the value holds, null included.
 */
package app.ui.observers;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityNetworkErrorObserver implements Observer {
    public final BaseVmActivity owner;

    @Override
    public final void onChanged(Object obj) {
        BaseVmActivity activity = this.owner;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.showNetworkError();
    }

    public ActivityNetworkErrorObserver(BaseVmActivity owner) {
        this.owner = owner;
    }
}
