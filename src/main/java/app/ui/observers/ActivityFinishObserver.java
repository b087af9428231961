package app.ui.observers;

import androidx.lifecycle.Observer;

import i.u.oo.e_2;

public final class ActivityFinishObserver implements Observer {
    public final BaseVmActivity owner;

    @Override
    public final void onChanged(Object obj) {
        // The emitted value is never read; any emission, null included, finishes the owning
        // activity.
        BaseVmActivity baseVmActivity = this.owner;
        e_2.ooO(baseVmActivity, "this$0");
        baseVmActivity.finish();
    }

    public ActivityFinishObserver(BaseVmActivity baseVmActivity) {
        this.owner = baseVmActivity;
    }
}
