/*
 * An ArrowKeyMovementMethod that stops an exception thrown on finger-up from escaping. In that
 * case it reports the touch as not handled.
 */
package app.chat.widget;

import android.text.Spannable;
import android.text.method.ArrowKeyMovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

public final class SafeArrowKeyMovement extends ArrowKeyMovementMethod {
    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        boolean handled = false;
        // Action 1 is MotionEvent.ACTION_UP. A null event fails this test and reaches the
        // superclass outside the try.
        boolean isActionUp = event != null && event.getAction() == 1;
        if (isActionUp) {
            try {
                return super.onTouchEvent(widget, buffer, event);
            } catch (Exception unused) {
                // A failing touch-up is treated as not handled.
            }
        } else {
            return super.onTouchEvent(widget, buffer, event);
        }
        return handled;
    }
}
