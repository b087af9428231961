/*
 * Bottom-dialog subclass whose content is a single empty TextView centered in the container, and
 * which reacts to no state change.
 */
package app.telrinex.ui;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.ui.swipe.BaseBottomDialog;

import kotlin.jvm.internal.Intrinsics;

public final class PlaceholderTextCell extends BaseBottomDialog {
    public TextView textView;

    public PlaceholderTextCell(Context context) {
        super(context);
    }

    /**
     * Returns a raw 300 with no dp conversion, the same number used as the text view's height
     * below.
     */
    @Override
    public int getCriticalViewHeight() {
        return 300;
    }

    @Override
    public void setViewByState(int prevNum, int currentNum) {
    }

    @Override
    public void onCreateContent(FrameLayout cell) {
        Intrinsics.checkNotNullParameter(cell, "container");
        TextView textView = new TextView(getContext());
        this.textView = textView;
        if (textView != null) {
            textView.setText("");
        }
        // LayoutParams take pixels, so the 300 height is not scaled by screen density; width -2 is
        // WRAP_CONTENT and gravity 17 centers the view.
        FrameLayout.LayoutParams layoutParam = new FrameLayout.LayoutParams(-2, 300);
        layoutParam.gravity = 17;
        TextView textView2 = this.textView;
        cell.addView(textView2, layoutParam);
    }

    public final TextView getTextView() {
        return this.textView;
    }

    public final void setTextView(TextView textView) {
        this.textView = textView;
    }
}
