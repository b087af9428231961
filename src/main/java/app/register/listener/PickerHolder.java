package app.register.listener;

import android.view.View;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Date;

import kotlin.jvm.functions.Function1;

/**
 * Holds a BirthdayPicker reference for the picker options and passes a confirmed date to its
 * onDateSelected callback.
 */
public final class PickerHolder implements OnTimeSelectListener {
    public final BirthdayPicker picker;

    public PickerHolder(BirthdayPicker birthdayPicker) {
        this.picker = birthdayPicker;
    }

    @Override
    public void onTimeSelect(Date date, View v) {
        Function1<? super Date, ?> callback = this.picker.onDateSelected;
        if (callback != null) {
            callback.invoke(date);
        }
    }
}
