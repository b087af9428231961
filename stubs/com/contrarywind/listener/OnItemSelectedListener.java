// Stand-in for com.contrarywind:Android-PickerView (not served by the registries here): called
// with the item a wheel settles on after the user turns it.
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
