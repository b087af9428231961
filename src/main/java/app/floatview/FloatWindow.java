package app.floatview;

import android.graphics.Point;
import android.view.View;

/**
 * Contract for a float window: view creation, show, resume, stop, dismiss and on-screen position.
 */
public interface FloatWindow {
    void onShow();

    void onResumeView();

    View getView();

    View createView();

    void setPosition(Point position);

    Point getPosition();

    boolean isShowing();

    void onStop();

    void onDismiss();

    /** The window is being dragged: it leaves its docked side. */
    void onHide();
}
