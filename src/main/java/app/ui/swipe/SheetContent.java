package app.ui.swipe;

import android.view.View;

/**
 * contract object in sheet panel
 */
public interface SheetContent {
    /**
     * Reports whether the content allows swiping at this moment.
     */
    boolean canSwipe();

    void setOffset(float offset);

    void resetOffset();

    View getView();
}
