/*
 * Builds a date-only wheel picker, shows it inside the given layout, and passes the picker's
 * events to helper listener objects that each hold this instance. A confirmed date reaches
 * onDateSelected through PickerHolder. The change and dismiss listeners get this instance too.
 * Both callback fields start as null and are read only when events fire, so callers may assign
 * them after construction.
 */
package app.register.listener;

import android.app.Activity;
import android.graphics.Color;
import android.view.ViewGroup;

import com.funme.lite.R;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;
import java.util.Date;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BirthdayPicker {
    public final Activity context;
    public final ViewGroup layout;
    public TimePickerView picker;
    public Function1<? super Date, Unit> onDateChanged;
    public Function1<? super Date, Unit> onDateSelected;

    public BirthdayPicker(Activity activity, ViewGroup viewGroup) {
        this.context = activity;
        this.layout = viewGroup;
        // Year, month and day are read from the current time before instance is moved back to the
        // start of 1900, which becomes the earliest date that can be picked.
        Calendar instance = Calendar.getInstance();
        int year = instance.get(1);
        int month = instance.get(2);
        int day = instance.get(5);
        instance.set(1900, 0, 1);
        // Calendar.set is lenient. If the picker is built on 29 February, the year eighteen back
        // is not a leap year, so the default and end date roll over to 1 March.
        Calendar instance2 = Calendar.getInstance();
        // Default and latest selectable date: 18 years before today
        instance2.set(year - 18, month, day);
        PickerOptions options = new PickerOptions(PickerOptions.TYPE_PICKER_TIME);
        options.context = this.context;
        options.timeSelectListener = new PickerHolder(this);
        options.timeSelectChangeListener = new ServiceHolder(this);
        options.cyclic = false;
        options.date = instance2;
        options.startDate = instance;
        options.endDate = instance2;
        options.layoutRes = R.layout.od;
        options.customListener = DefaultCallback.INSTANCE;
        options.textSizeContent = 30;
        options.dividerColor = activity.getResources().getColor(17170445);
        options.textColorOut = Color.parseColor("#09161613");
        options.textColorCenter = activity.getResources().getColor(R.color.dq);
        options.bgColorWheel = activity.getResources().getColor(17170445);
        options.bgColorTitle = activity.getResources().getColor(17170445);
        options.itemsVisibleCount = 5;
        options.isCenterLabel = false;
        // Only the first three columns (year, month, day) are turned on, and the blank labels
        // leave no unit text beside the wheel values.
        options.type = new boolean[]{true, true, true, false, false, false};
        options.label_year = "";
        options.label_month = "";
        options.label_day = "";
        options.label_hours = "";
        options.label_minutes = "";
        options.label_seconds = "";
        options.isAlphaGradient = true;
        // decorView places the picker inside the supplied layout, and show then displays it, so
        // constructing a BirthdayPicker is enough to put it on screen.
        options.decorView = viewGroup;
        TimePickerView timePicker = new TimePickerView(options);
        this.picker = timePicker;
        timePicker.show(false);
        // The dismiss listener is attached to the built view rather than set through the options.
        this.picker.setOnDismissListener(new ServiceWrapper(this));
    }
}
