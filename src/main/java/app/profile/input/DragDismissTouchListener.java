/*
 * Passes each touch on a popup through to the window of the activity beneath it. It dismisses the
 * popup when the finger lifts, when the gesture is cancelled, or when the finger moves more than
 * 10 pixels right or down. The popup's downX and downY fields hold the press position between
 * calls, and its context supplies both the window and the status bar height.
 */
package app.profile.input;

import android.view.MotionEvent;
import android.view.View;

import app.util.DeviceInfo;

public final class DragDismissTouchListener implements View.OnTouchListener {
    public final MaskPopupSimple dialog;

    public DragDismissTouchListener(MaskPopupSimple dialog) {
        this.dialog = dialog;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        MaskPopupSimple popup = this.dialog;
        // Shift the touch by the status bar height and hand it to the activity underneath
        if (event != null) {
            event.setLocation(event.getX(), event.getY() + (float)DeviceInfo.Companion.getStatusBarHeight(popup.context));
        }
        this.dialog.context.getWindow().getDecorView().dispatchTouchEvent(event);
        if (event != null && event.getAction() == 0) {
            // downY gets the X coordinate and downX gets the Y, and the move check pairs each with
            // the same axis. The status bar shift is already applied to both the stored point and
            // later moves, so it cancels out.
            popup.downY = event.getX();
            popup.downX = event.getY();
        }

        if (event != null && event.getAction() == 2) {
            float diffX = 10.0F;
            // Only positive movement counts. For example, a press at x=50 followed by a move to
            // x=62 gives 12 > 10 and dismisses; moving left or up never triggers here.
            if(event.getX() - popup.downY > diffX || event.getY() - popup.downX > diffX){
                popup.dismiss();
                // Action 3 is ACTION_CANCEL. Sending it to the decor view ends the gesture that
                // was forwarded to the activity so far.
                MotionEvent cancelEvent = MotionEvent.obtain(0L, 0L, 3, 0.0F, 0.0F, 0);
                this.dialog.context.getWindow().getDecorView().dispatchTouchEvent(cancelEvent);
            }
        }

        if ((event != null && event.getAction() == 1) || (event != null && event.getAction() == 3)) {
            popup.dismiss();
            MotionEvent cancelEvent = MotionEvent.obtain(0L, 0L, 3, 0.0F, 0.0F, 0);
            this.dialog.context.getWindow().getDecorView().dispatchTouchEvent(cancelEvent);
        }

        // The event is always consumed, so the activity receives it only through the forwarding
        // above.
        return true;
    }
}
