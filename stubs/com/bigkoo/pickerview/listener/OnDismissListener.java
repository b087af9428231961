// Stand-in for com.contrarywind:Android-PickerView (not served by the registries here): called
// when the picker is dismissed.
package com.bigkoo.pickerview.listener;

public interface OnDismissListener {
    void onDismiss(Object o);
}
