package app.ui.observers;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class FragmentNetworkErrorObserver implements Observer {
    public final BaseVmFragment owner;

    @Override
    public final void onChanged(Object obj) {
        BaseVmFragment baseVmFragment = this.owner;
        Intrinsics.checkNotNullParameter(baseVmFragment, "this$0");
        // The emitted value is ignored; every emission, null included, shows the network error
        // state.
        baseVmFragment.showNetworkError();
    }

    public FragmentNetworkErrorObserver(BaseVmFragment baseVmFragment) {
        this.owner = baseVmFragment;
    }
}
