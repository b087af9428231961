// Stand-in for com.contrarywind:Android-PickerView (not served by the registries here): called
// with the chosen date.
package com.bigkoo.pickerview.listener;

import android.view.View;
import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
