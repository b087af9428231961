/*
 * Three NumberPickers for year, month and day, bounded below by year 1900, first month, day 1 and
 * above by the date eighteen years before today, with currentCalendar holding the date they show.
 * One listener serves every picker: it reads the pickers, narrows the month range for the chosen
 * year and the day range for the chosen month, clamps each value into its range while re-reading
 * after each step, and then reports the date through onDateSelected. Child pickers are found
 * through viewCache, which keeps each lookup after the first.
 */
package com.melvalia.xmeet.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.funme.lite.R;
import com.melvalia.xmeet.edit.ui.picker.NumberPicker;

import app.res2.ViewIds;
import app.util.ViewExtKt;

import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LikeNewDateePicker extends ConstraintLayout {

    public static final int DEFAULT_FLAG = 0;

    public final NumberPicker.OnValueChangedListener changeListener;
    /**
     * Starts as now and is then overwritten by readPickers to mirror the three pickers.
     */
    public Calendar currentCalendar;
    public Calendar maxCalendar;
    public Calendar minCalendar;
    public Function1<? super Date, Unit> onDateSelected;

    /**
     * Id to view, filled lazily by findChildView.
     */
    public Map<Integer, View> viewCache;

    public LikeNewDateePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.viewCache = new LinkedHashMap<>();
        Calendar instance = Calendar.getInstance();
        this.currentCalendar = instance;
        Calendar instance2 = Calendar.getInstance();
        this.minCalendar = instance2;
        Calendar instance3 = Calendar.getInstance();
        this.maxCalendar = instance3;
        this.changeListener = new NumberPicker.OnValueChangedListener() {
            @Override
            public final void onValueChange(NumberPicker picker, int oldValue, int newValue) {

                LikeNewDateePicker datePicker = LikeNewDateePicker.this;
                int defaultFlag = LikeNewDateePicker.DEFAULT_FLAG;
                int minDay = 1;
                datePicker.readPickers();
                Integer year = ((NumberPicker) datePicker.findChildView(ViewIds.year_picker)).getValue();
                // The month picker is 1-based while Calendar months are 0-based, hence the minus
                // one.
                int value = ((NumberPicker) datePicker.findChildView(ViewIds.month_picker)).getValue() - 1;

                int maxDay = 0;
                if (year != null) {
                    Integer month = Integer.valueOf(value);
                    // maxDay stays 0 if the year is not positive, the month index is negative, or
                    // Calendar throws.
                    if (year.intValue() > 0 && month.intValue() >= 0) {
                        try {
                            Calendar instance4 = Calendar.getInstance();
                            // Cleared so no day of month left over from now can roll the month
                            // forward before the maximum is read; with year 2000 and month index 1
                            // the result is 29.
                            instance4.clear();
                            instance4.set(1, year.intValue());
                            instance4.set(2, month.intValue());
                            maxDay = instance4.getActualMaximum(5);
                        } catch (Exception unused) {
                        }
                    }
                }


                NumberPicker np2 = (NumberPicker) datePicker.findChildView(ViewIds.month_picker);
                // In the minimum year the months start at the minimum month, and in the maximum
                // year they stop at the maximum month; any other year allows 1 to 12. With a
                // maximum in month index 6, the maximum year offers months 1 to 7.
                np2.setMinValue(ViewExtKt.isSameYear(datePicker.currentCalendar, datePicker.minCalendar) ? datePicker.minCalendar.get(2) + 1 : 1);
                np2.setMaxValue(ViewExtKt.isSameYear(datePicker.currentCalendar, datePicker.maxCalendar) ? datePicker.maxCalendar.get(2) + 1 : 12);
                if (np2.getValue() < np2.getMinValue()) {
                    np2.setValue(np2.getMinValue());
                }
                if (np2.getValue() > np2.getMaxValue()) {
                    np2.setValue(np2.getMaxValue());
                }
                // Re-read so currentCalendar holds the clamped month before the day range is
                // checked against it.
                datePicker.readPickers();


                // The first day rises above 1 only in the minimum month; the last day is the
                // maximum calendar's day only in the maximum month, and the computed maxDay
                // otherwise.
                NumberPicker np3 = (NumberPicker) datePicker.findChildView(ViewIds.day_picker);
                if (!ViewExtKt.isSameMonth(datePicker.currentCalendar, datePicker.minCalendar)) {
                    minDay = 1;
                } else {
                    minDay = datePicker.minCalendar.get(5);
                }
                np3.setMinValue(minDay);
                np3.setMaxValue(ViewExtKt.isSameMonth(datePicker.currentCalendar, datePicker.maxCalendar) ? datePicker.maxCalendar.get(5) : maxDay);
                if (np3.getValue() < np3.getMinValue()) {
                    np3.setValue(np3.getMinValue());
                }
                if (np3.getValue() > np3.getMaxValue()) {
                    np3.setValue(np3.getMaxValue());
                }
                datePicker.readPickers();
                int day = ((NumberPicker) datePicker.findChildView(ViewIds.day_picker)).getValue();
                // A day at or past the month's end is set to the picker maximum and reported here,
                // and otherwise it is reported below, so the callback fires once.
                if (day >= maxDay) {
                    int targetDay = ((NumberPicker) datePicker.findChildView(ViewIds.day_picker)).getMaxValue();
                    if (targetDay != maxDay) {
                        targetDay = ((NumberPicker) datePicker.findChildView(ViewIds.day_picker)).getMaxValue();
                    } else {
                        targetDay = maxDay;
                    }
                    ((NumberPicker) datePicker.findChildView(ViewIds.day_picker)).setValue(targetDay);
                    datePicker.notifyDateChanged();
                } else {
                    LikeNewDateePicker.this.notifyDateChanged();
                }
            }
        };
        LayoutInflater.from(context).inflate(R.layout.o9, this);
        this.minCalendar.set(1, 1900);
        this.minCalendar.set(2, 0);
        this.minCalendar.set(5, 1);
        // The upper bound is today's month and day eighteen years back, so no later date can be
        // picked.
        this.maxCalendar.set(1, this.currentCalendar.get(1) - 18);
        this.maxCalendar.set(2, this.currentCalendar.get(2));
        this.maxCalendar.set(5, this.currentCalendar.get(5));
        NumberPicker np = (NumberPicker) findChildView(ViewIds.year_picker);
        np.setMaxValue(this.maxCalendar.get(1));
        np.setMinValue(this.minCalendar.get(1));
        np.setValue(this.currentCalendar.get(1));
        np.setFocusable(true);
        np.setFocusableInTouchMode(true);
        np.setOnValueChangedListener(this.changeListener);
        // The initial month and day ranges come from the bound calendars alone; the listener
        // recomputes them from the picked year on the first change.
        NumberPicker np2 = (NumberPicker) findChildView(ViewIds.month_picker);
        np2.setMaxValue(this.maxCalendar.get(2) + 1);
        np2.setMinValue(this.minCalendar.get(2) + 1);
        int currentMonth = this.currentCalendar.get(2);
        np2.setValue(currentMonth + 1);
        np2.setFocusable(true);
        np2.setFocusableInTouchMode(true);
        np2.setOnValueChangedListener(this.changeListener);
        NumberPicker np3 = (NumberPicker) findChildView(ViewIds.day_picker);
        np3.setMaxValue(this.maxCalendar.get(5));
        np3.setMinValue(this.minCalendar.get(5));
        np3.setValue(this.currentCalendar.get(5));
        np3.setFocusable(true);
        np3.setFocusableInTouchMode(true);
        np3.setOnValueChangedListener(this.changeListener);
    }

    /**
     * Re-reads the pickers so the reported Date matches what is shown, then passes it to
     * onDateSelected if one is set.
     */
    public final void notifyDateChanged() {
        readPickers();
        Function1<? super Date, Unit> function1 = this.onDateSelected;
        if (function1 != null && function1 != null) {
            Date time = this.currentCalendar.getTime();
            function1.invoke(time);
        }
    }

    public final void readPickers() {
        // Day is set to 1 before year and month so a lenient Calendar cannot overflow: on day 31,
        // switching to month index 3 would otherwise land in the next month. The picked day is
        // then capped at the month's real length, so 31 in April becomes 30.
        this.currentCalendar.set(5, 1);
        NumberPicker numberPicker = (NumberPicker) findChildView(ViewIds.year_picker);
        this.currentCalendar.set(1, numberPicker.getValue());
        NumberPicker numberPicker2 = (NumberPicker) findChildView(ViewIds.month_picker);
        this.currentCalendar.set(2, numberPicker2.getValue() - 1);
        NumberPicker numberPicker3 = (NumberPicker) findChildView(ViewIds.day_picker);
        this.currentCalendar.set(5, Math.min(numberPicker3.getValue(), this.currentCalendar.getActualMaximum(5)));
    }

    public View findChildView(int id) {
        Map<Integer, View> map = this.viewCache;
        Integer key = Integer.valueOf(id);
        View view = map.get(key);
        // Only found views are cached, so a missing id is looked up again on every call and yields
        // null.
        if (view == null) {
            View viewById = findViewById(id);
            if (viewById != null) {
                map.put(key, viewById);
                return viewById;
            }
            return null;
        }
        return view;
    }

}
