// Stand-in for com.contrarywind:Android-PickerView (not served by the registries here): called
// with the custom layout, to set it up.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
