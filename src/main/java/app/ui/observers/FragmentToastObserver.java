/*
 * Shows each String delivered by LiveData as a short toast (duration 0 is Toast.LENGTH_SHORT).
 * requireContext() throws IllegalStateException if the fragment is not attached when a value
 * arrives.
 */
package app.ui.observers;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class FragmentToastObserver implements Observer {
    public final BaseVmFragment owner;

    @Override
    public final void onChanged(Object obj) {
        BaseVmFragment fragment = this.owner;
        String message = (String) obj;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Toast.makeText(fragment.requireContext(), message, 0).show();
    }

    public FragmentToastObserver(BaseVmFragment owner) {
        this.owner = owner;
    }
}
