package app.ui.observers;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityToastObserver implements Observer {
    public final BaseVmActivity owner;

    @Override
    public final void onChanged(Object obj) {
        BaseVmActivity baseVmActivity = this.owner;
        // A value that is not a String fails this cast at runtime.
        String str = (String) obj;
        Intrinsics.checkNotNullParameter(baseVmActivity, "this$0");
        // Duration 0 is Toast.LENGTH_SHORT.
        Toast.makeText(baseVmActivity, str, 0).show();
    }

    public ActivityToastObserver(BaseVmActivity baseVmActivity) {
        this.owner = baseVmActivity;
    }
}
