package app.ui.observers;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityNetworkErrorObserver implements Observer {
    public final BaseVmActivity owner;

    @Override
    public final void onChanged(Object obj) {
        BaseVmActivity baseVmActivity = this.owner;
        Intrinsics.checkNotNullParameter(baseVmActivity, "this$0");
        // The emitted value is ignored; every emission, null included, shows the network error
        // state.
        baseVmActivity.showNetworkError();
    }

    public ActivityNetworkErrorObserver(BaseVmActivity baseVmActivity) {
        this.owner = baseVmActivity;
    }
}
