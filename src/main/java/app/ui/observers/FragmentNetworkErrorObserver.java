/*
 * LiveData observer that calls showNetworkError on the owning BaseVmFragment for every delivered
 * value, ignoring what the value holds, null included.
 */
package app.ui.observers;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class FragmentNetworkErrorObserver implements Observer {
    public final BaseVmFragment owner;

    @Override
    public final void onChanged(Object obj) {
        BaseVmFragment fragment = this.owner;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.showNetworkError();
    }

    public FragmentNetworkErrorObserver(BaseVmFragment owner) {
        this.owner = owner;
    }
}
