package app.ui.observers;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import i.u.oo.e_2;

public final class ActivityToastObserver implements Observer {
    public final BaseVmActivity owner;

    @Override
    public final void onChanged(Object obj) {
        BaseVmActivity baseVmActivity = this.owner;
        // A value that is not a String fails this cast at runtime.
        String str = (String) obj;
        e_2.ooO(baseVmActivity, "this$0");
        // Duration 0 is Toast.LENGTH_SHORT.
        Toast.makeText(baseVmActivity, str, 0).show();
    }

    public ActivityToastObserver(BaseVmActivity baseVmActivity) {
        this.owner = baseVmActivity;
    }
}
