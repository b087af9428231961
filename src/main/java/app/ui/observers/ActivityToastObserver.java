/*
 * Shows each String delivered by LiveData as a toast, using the activity itself as the context.
 * Duration 0 is Toast.LENGTH_SHORT.
 */
package app.ui.observers;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityToastObserver implements Observer {
    public final BaseVmActivity owner;

    @Override
    public final void onChanged(Object obj) {
        BaseVmActivity activity = this.owner;
        String message = (String) obj;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Toast.makeText(activity, message, 0).show();
    }

    public ActivityToastObserver(BaseVmActivity owner) {
        this.owner = owner;
    }
}
