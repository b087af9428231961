/*
 * An edit text for a verification code that keeps the caret at the end of the text and swallows a
 * press that comes within 500 ms of the previous one.
 */
package com.melvalia.xmeet.widget;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

public final class LikeLikuVerifyCoodeEditView extends AppCompatEditText {

    // 上次触摸时刻，当两次触摸时间相差小于500ms,认为是重复触摸
    public long lastTouchTime = 0;

    public LikeLikuVerifyCoodeEditView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    @Override
    public void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // Any tap or selection collapses to the end, so digits are only typed or erased at the
        // end.
        Editable text = getText();
        setSelection(text.length());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == 0) {
            long currentTimeMillis = System.currentTimeMillis();
            if (currentTimeMillis - this.lastTouchTime < 500) {
                // The time is updated even for a swallowed press, so presses at t, t+300 and t+700
                // ms leave only the first reaching the superclass, since each gap is under 500.
                this.lastTouchTime = currentTimeMillis;
                return true;
            }
            this.lastTouchTime = currentTimeMillis;
        }
        return super.onTouchEvent(event);
    }
}
