// Stand-in for com.contrarywind:Android-PickerView (not served by the registries here): the date
// picker. It inflates the custom layout into the decor view, fills the layout's year, month and
// day wheels (ids "year", "month", "day") over the allowed range, turned to the options' date, and
// shows itself there. A turned wheel tells the change listener the date the wheels show (days
// follow the month's length; the date stays within the range); returnData() gives it to the select
// listener, as the picker's confirm does.
package com.bigkoo.pickerview.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bigkoo.pickerview.adapter.NumericWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.contrarywind.view.WheelView;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {
    private final PickerOptions options;
    private final ViewGroup rootView;
    private final int startYear;
    private final WheelView year;
    private final WheelView month;
    private final WheelView day;
    private OnDismissListener onDismissListener;

    public TimePickerView(PickerOptions options) {
        this.options = options;
        this.rootView = new FrameLayout(options.context);
        if (options.layoutRes != 0) {
            View content = LayoutInflater.from(options.context).inflate(options.layoutRes, rootView);
            if (options.customListener != null) {
                options.customListener.customLayout(content);
            }
        }
        startYear = options.startDate != null ? options.startDate.get(Calendar.YEAR) : 1900;
        int endYear = options.endDate != null ? options.endDate.get(Calendar.YEAR) : 2100;
        year = setWheel("year", startYear, endYear);
        month = setWheel("month", 1, 12);
        day = setWheel("day", 1, 31);
        Calendar date = options.date != null ? options.date : Calendar.getInstance();
        if (year != null) year.setCurrentItem(date.get(Calendar.YEAR) - startYear);
        if (month != null) month.setCurrentItem(date.get(Calendar.MONTH));
        fitDays();
        if (day != null) day.setCurrentItem(date.get(Calendar.DAY_OF_MONTH) - 1);
    }

    private WheelView setWheel(String idName, int min, int max) {
        int id = options.context.getResources().getIdentifier(idName, "id", options.context.getPackageName());
        View wheel = id == 0 ? null : rootView.findViewById(id);
        if (!(wheel instanceof WheelView)) return null;
        ((WheelView) wheel).setAdapter(new NumericWheelAdapter(min, max));
        ((WheelView) wheel).setOnItemSelectedListener(index -> {
            if (wheel != day) fitDays();
            if (options.timeSelectChangeListener != null) {
                options.timeSelectChangeListener.onTimeSelectChanged(getTime());
            }
        });
        return (WheelView) wheel;
    }

    /** The day wheel holds the days of the month that the year and month wheels show. */
    private void fitDays() {
        if (day == null) return;
        Calendar first = Calendar.getInstance();
        first.clear();
        first.set(shown(year, startYear, Calendar.YEAR), shown(month, 1, Calendar.MONTH) - 1, 1);
        int picked = day.getCurrentItem();
        day.setAdapter(new NumericWheelAdapter(1, first.getActualMaximum(Calendar.DAY_OF_MONTH)));
        day.setCurrentItem(picked);
    }

    /** The number a wheel shows; without that wheel in the layout, the options' date gives it. */
    private int shown(WheelView wheel, int first, int field) {
        Calendar date = options.date != null ? options.date : Calendar.getInstance();
        return wheel != null ? first + wheel.getCurrentItem() : date.get(field) + (field == Calendar.MONTH ? 1 : 0);
    }

    /** The date the wheels show, kept within the options' range. */
    private Date getTime() {
        Calendar date = Calendar.getInstance();
        date.clear();
        date.set(shown(year, startYear, Calendar.YEAR), shown(month, 1, Calendar.MONTH) - 1,
                day != null ? day.getCurrentItem() + 1 : 1);
        if (options.startDate != null && date.before(options.startDate)) return options.startDate.getTime();
        if (options.endDate != null && date.after(options.endDate)) return options.endDate.getTime();
        return date.getTime();
    }

    /** The picker's confirm: the select listener gets the date the wheels show. */
    public void returnData() {
        if (options.timeSelectListener != null) {
            options.timeSelectListener.onTimeSelect(getTime(), null);
        }
    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    public void show(boolean withAnim) {
        if (rootView.getParent() == null && options.decorView != null) {
            options.decorView.addView(rootView);
        }
    }

    public void show() {
        show(true);
    }

    public boolean isShowing() {
        return rootView.getParent() != null;
    }

    public void dismiss() {
        if (rootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
            if (onDismissListener != null) {
                onDismissListener.onDismiss(this);
            }
        }
    }
}
