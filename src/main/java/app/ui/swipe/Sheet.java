/*
 * Contract for a swipeable panel: its view, heights and state, plus expand, collapse, slide and
 * close.
 */
package app.ui.swipe;

import android.view.View;

public interface Sheet {
    View getView();

    boolean isExpanded();

    int getCriticalViewHeight();

    void expand();

    void collapse();

    void reset();

    void slideTo(float offset);

    int getVisibleHeight();

    void close();
}
