package app.register.listener;

import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;

import java.util.Date;

import kotlin.jvm.functions.Function1;

/**
 * Holds the BirthdayPicker, fixed at construction, and passes each date the wheels turn to to its
 * onDateChanged callback.
 */
public final class ServiceHolder implements OnTimeSelectChangeListener {

    public final BirthdayPicker service;

    public ServiceHolder(BirthdayPicker service) {
        this.service = service;
    }

    @Override
    public void onTimeSelectChanged(Date date) {
        Function1<? super Date, ?> callback = this.service.onDateChanged;
        if (callback != null) {
            callback.invoke(date);
        }
    }
}
