// Stand-in for com.contrarywind:Android-PickerView (not served by the registries here): the
// settings of a picker, with the fields the app sets.
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.view.ViewGroup;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {
    public static final int TYPE_PICKER_TIME = 2;

    public OnTimeSelectListener timeSelectListener;
    public OnTimeSelectChangeListener timeSelectChangeListener;
    public CustomListener customListener;

    public boolean[] type = new boolean[]{true, true, true, false, false, false};
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;
    public boolean cyclic = false;
    public String label_year, label_month, label_day, label_hours, label_minutes, label_seconds;

    public ViewGroup decorView;
    public int layoutRes;
    public Context context;

    public int bgColorWheel = 0xFFFFFFFF;
    public int bgColorTitle = 0xFFF5F5F5;
    public int textSizeContent = 18;
    public int textColorOut = 0xFFA8A8A8;
    public int textColorCenter = 0xFF2A2A2A;
    public int dividerColor = 0xFFD5D5D5;
    public boolean isCenterLabel = false;
    public int itemsVisibleCount = 9;
    public boolean isAlphaGradient = false;

    /**
     * buildType is ignored here, and layoutRes stays 0 unless it is set; the library's constructor
     * picks its time or options layout from it.
     */
    public PickerOptions(int buildType) {
    }
}
