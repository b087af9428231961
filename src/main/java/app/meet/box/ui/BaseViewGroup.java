/*
 * A final ViewGroup built with a null context that holds a default index of 0, and whose onLayout
 * throws AbstractMethodError.
 */
package app.meet.box.ui;

import android.view.ViewGroup;

public final class BaseViewGroup extends ViewGroup {
    public static final int DEFAULT_INDEX = 0;

    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        throw new AbstractMethodError();
    }

    protected BaseViewGroup() {
        super(null);
    }
}
