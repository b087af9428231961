/*
 * Scrolls the activity's tab scroll view fully to its right edge; fullScroll(66) passes
 * View.FOCUS_RIGHT.
 */
package decoration.ui;

import android.widget.HorizontalScrollView;

import com.melvalia.xmeet.de.FunNewDecoratiionActivity;

import app.res2.ViewIds;

public final class ScrollTabsRightRunnable implements Runnable {
    public final FunNewDecoratiionActivity activity;

    /**
     * The cached view lookup must return the scroll view, or the cast or the call throws.
     */
    public final void run() {
        FunNewDecoratiionActivity activity = this.activity;
        FunNewDecoratiionActivity.Launcher launcher = FunNewDecoratiionActivity.launcher;
        ((HorizontalScrollView)activity._$_findCachedViewById(ViewIds.tab_scroll_view)).fullScroll(66);
    }

    public ScrollTabsRightRunnable(FunNewDecoratiionActivity activity) {
        this.activity = activity;
    }

}
