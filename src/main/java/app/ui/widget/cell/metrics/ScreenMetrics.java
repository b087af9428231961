/*
 * Holds the system display metrics, read once when the class first loads.
 */
package app.ui.widget.cell.metrics;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public class ScreenMetrics {
    public static DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
}
