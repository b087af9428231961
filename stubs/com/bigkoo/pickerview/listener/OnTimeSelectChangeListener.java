// Stand-in for com.contrarywind:Android-PickerView (not served by the registries here): called
// when the date changes while the wheels turn.
package com.bigkoo.pickerview.listener;

import java.util.Date;

public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
