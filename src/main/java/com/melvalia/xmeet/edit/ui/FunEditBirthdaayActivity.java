/*
 * Screen for editing a birthday with a date picker and three text fields for year, month and day.
 * initData reads the current birthday from the intent, parses it with the shared date pattern and
 * moves the picker to it. It then installs a callback that copies each picked date into the
 * activity's calendar and the text fields. initView wires the back and done buttons to listeners
 * that receive this activity. Views are looked up through a small id-to-view cache.
 */
package com.melvalia.xmeet.edit.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvalia.xmeet.edit.ui.picker.NumberPicker;
import com.melvalia.xmeet.widget.LikeNewDateePicker;

import app.ui.base.BaseActivity;
import app.meet.core.base.util.DateFormats;
import app.meet.edit.listeners.BirthdayConfirmListener;
import app.meet.edit.listeners.FinishBirthdayListener;
import app.res2.ViewIds;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FunEditBirthdaayActivity extends BaseActivity {
    public static final int DEFAULT_CODE;
    /**
     * Maps view ids to views that were already found, so repeated lookups skip findViewById.
     */
    public Map<Integer, View> viewCache;
    /**
     * Holds the last date reported by the picker; the three text fields are filled from it.
     */
    public final Calendar calendar = Calendar.getInstance();

    static {
        DEFAULT_CODE = 0;
    }

    public FunEditBirthdaayActivity() {
        super();
        viewCache = new LinkedHashMap<>();
    }

    @Override
    public int getLayoutId() {
        return com.funme.lite.R.layout.b8;
    }

    @Override
    public void initData() {
        try {
            String stringExtra = getIntent().getStringExtra("KEY_BIRTHDAY");
            // A missing extra becomes an empty string, which skips parsing below and leaves the
            // picker on its own starting date.
            if (stringExtra == null) {
                stringExtra = "";
            }
            LikeNewDateePicker picker = (LikeNewDateePicker) _$_findCachedViewById(ViewIds.date_picker);
            // shows the picked date in the year, month and day fields
            final class DateChangedCallback extends Lambda implements Function1 {
                @Override
                public Object invoke(Object value) {
                    Date date = (Date) value;
                    // Calendar field 1 is YEAR, 2 is MONTH (zero-based, hence the + 1 below), and
                    // 5 is DAY_OF_MONTH, so a date in March shows month 3.
                    FunEditBirthdaayActivity.this.calendar.setTime(date);
                    ((TextView) FunEditBirthdaayActivity.this._$_findCachedViewById(ViewIds.tv_year))
                            .setText(String.valueOf(FunEditBirthdaayActivity.this.calendar.get(1)));
                    ((TextView) FunEditBirthdaayActivity.this._$_findCachedViewById(ViewIds.tv_month))
                            .setText(String.valueOf(FunEditBirthdaayActivity.this.calendar.get(2) + 1));
                    ((TextView) FunEditBirthdaayActivity.this._$_findCachedViewById(ViewIds.tv_day))
                            .setText(String.valueOf(FunEditBirthdaayActivity.this.calendar.get(5)));
                    return Unit.INSTANCE;
                }

                public DateChangedCallback() {
                    super(1);
                }
            }
            DateChangedCallback callback = new DateChangedCallback();
            // Only a non-empty birthday is parsed; text that does not match the pattern makes
            // parse throw a ParseException, which the catch below rethrows.
            if (stringExtra.length() > 0) {
                Date date = new SimpleDateFormat(DateFormats.INSTANCE.getDatePattern()).parse(stringExtra);
                if (date != null) {
                    // The picker's calendar is set first, then each wheel is set from it; the
                    // month wheel is set one above Calendar's zero-based month, matching the text
                    // fields.
                    picker.currentCalendar.setTime(date);
                    ((NumberPicker) picker.findChildView(ViewIds.year_picker)).setValue(picker.currentCalendar.get(1));
                    ((NumberPicker) picker.findChildView(ViewIds.month_picker)).setValue(picker.currentCalendar.get(2) + 1);
                    ((NumberPicker) picker.findChildView(ViewIds.day_picker)).setValue(picker.currentCalendar.get(5));
                }
            }
            // The callback is assigned before notifyDateChanged is called, so a date the picker
            // reports from that call reaches the text fields.
            picker.onDateSelected = callback;
            picker.notifyDateChanged();
        } catch (Throwable thrown) {
            // Any failure, including a parse error, is rethrown unchanged instead of being
            // wrapped.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void initView(Bundle bundle) {
        ((ImageView) _$_findCachedViewById(ViewIds.iv_back)).setOnClickListener(new FinishBirthdayListener(this));
        ((ImageView) _$_findCachedViewById(ViewIds.iv_done)).setOnClickListener(new BirthdayConfirmListener(this));
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        this.viewCache.clear();
    }

    @Override
    public View _$_findCachedViewById(int i) {
        Map<Integer, View> map = this.viewCache;
        View view = map.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        if (findViewById == null) {
            return null;
        }
        map.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }

    // rethrows a checked exception (such as a ParseException) without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
