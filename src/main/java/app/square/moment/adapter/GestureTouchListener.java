/*
 * Feeds touch events to the GestureDetector only when the touched view is a RecyclerView; for any
 * other view it returns false, so this listener does not consume the event.
 */
package app.square.moment.adapter;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class GestureTouchListener implements View.OnTouchListener {
    public final GestureDetector $detector;

    public GestureTouchListener(GestureDetector gestureDetector) {
        this.$detector = gestureDetector;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v instanceof RecyclerView) {
            return this.$detector.onTouchEvent(event);
        }
        return false;
    }
}
