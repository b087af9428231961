/*
 * Gives the screen width in pixels from the system display metrics, which are read once when the
 * class loads.
 */
package app.imageviewer;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public final class ScreenMetrics {
    public static final ScreenMetrics INSTANCE = null;
    public static final DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();

    public static final int getScreenWidth() {
        DisplayMetrics metrics = displayMetrics;
        if (metrics != null) {
            return metrics.widthPixels;
        }
        // Falls back to 0 when the system resources gave no metrics.
        return 0;
    }
}
