/*
 * On each move event the view asks its parent to stop intercepting touches, then hands every event
 * to normal EditText handling.
 */
package com.melvalia.xmeet.register.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * 只需要在 EditText 中添加下面的代码就可以解决 ScrollView中 EditText 无法滑动文字的问题
 */
public final class FunmeScrollableEditText extends EditText {
    public FunmeScrollableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // The request lasts only for the current gesture, because ViewGroup clears it again on
            // the next down event.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.onTouchEvent(event);
    }
}
