package app.ui.observers;

import androidx.lifecycle.Observer;

import i.u.oo.e_2;

public final class ActivityNetworkErrorObserver implements Observer {
    public final BaseVmActivity owner;

    @Override
    public final void onChanged(Object obj) {
        BaseVmActivity baseVmActivity = this.owner;
        e_2.ooO(baseVmActivity, "this$0");
        // The emitted value is ignored; every emission, null included, shows the network error
        // state.
        baseVmActivity.showNetworkError();
    }

    public ActivityNetworkErrorObserver(BaseVmActivity baseVmActivity) {
        this.owner = baseVmActivity;
    }
}
