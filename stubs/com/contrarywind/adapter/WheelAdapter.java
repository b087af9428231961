// Stand-in for com.contrarywind:Android-PickerView (not served by the registries here): the item
// source of a WheelView.
package com.contrarywind.adapter;

public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);
}
