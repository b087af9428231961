package app.register.listener;

import android.app.Activity;
import android.graphics.Color;
import android.view.ViewGroup;

import com.funme.lite.R;

import d.oO.o.c.o;
import d.oO.o.f.b_2;

import java.util.Calendar;
import java.util.Date;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Builds a date picker embedded in layout. The selectable range is 1 January 1900 to 18 years
 * before today.
 */
public final class BirthdayPicker {
    public final Activity context;
    public final ViewGroup layout;
    public b_2 picker;
    public Function1<? super Date, Unit> onDateChanged;
    public Function1<? super Date, Unit> onDateSelected;

    public BirthdayPicker(Activity activity, ViewGroup viewGroup) {
        this.context = activity;
        this.layout = viewGroup;
        Calendar instance = Calendar.getInstance();
        // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH. MONTH is zero-based.
        int year = instance.get(1);
        int month = instance.get(2);
        int day = instance.get(5);
        // The earliest date is 1 January 1900, since month 0 is January.
        instance.set(1900, 0, 1);
        Calendar instance2 = Calendar.getInstance();
        // Default and latest selectable date: 18 years before today
        instance2.set(year - 18, month, day);
        o options = new o(2);
        options.c = this.context;
        options.o = new PickerHolder(this);
        options.O = new ServiceHolder(this);
        options.j = false;
        options.OO = instance2;
        options.Oo = instance;
        options.ooO_3 = instance2;
        options.a = R.layout.od;
        options.oo_3 = DefaultCallback.INSTANCE;
        options.e = 30;
        options.d_3 = activity.getResources().getColor(17170445);
        options.f = Color.parseColor("#09161613");
        options.g = activity.getResources().getColor(R.color.dq);
        options.i = activity.getResources().getColor(17170445);
        options.h = activity.getResources().getColor(17170445);
        options.m = 5;
        options.k = false;
        options.oO = new boolean[]{true, true, true, false, false, false};
        options.oOo = "";
        options.Ooo = "";
        options.oOO = "";
        options.OoO = "";
        options.OooO = "";
        options.oOoO = "";
        options.n = true;
        options.b = viewGroup;
        b_2 timePicker = new b_2(options);
        this.picker = timePicker;
        timePicker.oO(false);
        this.picker.f = new ServiceWrapper(this);
    }
}
