/*
 * Runnable that scrolls the tab strip of a LikeNewDecorationSStoreActivity, the
 * HorizontalScrollView found by tab_scroll_view, fully to its left edge; 17 is View.FOCUS_LEFT,
 * the direction fullScroll takes.
 */
package decoration.ui;

import android.widget.HorizontalScrollView;

import com.melvalia.xmeet.de.LikeNewDecorationSStoreActivity;

import app.res2.ViewIds;

import kotlin.jvm.internal.Intrinsics;

public final class ScrollLeftRunnable implements Runnable {
    public final LikeNewDecorationSStoreActivity activity;

    @Override
    public final void run() {
        LikeNewDecorationSStoreActivity activity = this.activity;
        LikeNewDecorationSStoreActivity.Companion companion = LikeNewDecorationSStoreActivity.Companion;
        // A null activity throws here, before any scroll.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ((HorizontalScrollView) activity._$_findCachedViewById(ViewIds.tab_scroll_view)).fullScroll(17);
    }

    public ScrollLeftRunnable(LikeNewDecorationSStoreActivity activity) {
        this.activity = activity;
    }
}
