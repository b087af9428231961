// Stand-in for com.contrarywind:Android-PickerView (not served by the registries here): the date
// picker. It inflates the custom layout into the decor view, fills the layout's year, month and
// day wheels (ids "year", "month", "day") over the allowed range, and shows itself there.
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

public class TimePickerView {
    private final PickerOptions options;
    private final ViewGroup rootView;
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
        int startYear = options.startDate != null ? options.startDate.get(Calendar.YEAR) : 1900;
        int endYear = options.endDate != null ? options.endDate.get(Calendar.YEAR) : 2100;
        setWheel("year", startYear, endYear);
        setWheel("month", 1, 12);
        setWheel("day", 1, 31);
    }

    private void setWheel(String idName, int min, int max) {
        int id = options.context.getResources().getIdentifier(idName, "id", options.context.getPackageName());
        View wheel = id == 0 ? null : rootView.findViewById(id);
        if (wheel instanceof WheelView) {
            ((WheelView) wheel).setAdapter(new NumericWheelAdapter(min, max));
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
