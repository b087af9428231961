package app.register.listener;

import com.bigkoo.pickerview.listener.OnDismissListener;

import app.util.ViewExtKt;

/**
 * Dismiss listener of the BirthdayPicker's wheels; the picker is shown again by the activity when
 * its step is entered, so a dismiss is only logged.
 */
public final class ServiceWrapper implements OnDismissListener {

    public final BirthdayPicker service;

    public ServiceWrapper(BirthdayPicker service) {
        this.service = service;
    }

    @Override
    public void onDismiss(Object o) {
        ViewExtKt.logInfo(this.service, "birthday picker dismissed");
    }
}
