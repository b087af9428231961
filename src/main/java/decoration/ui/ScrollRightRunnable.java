/*
 * Runnable that scrolls the tab strip of a LikeNewDecorationSStoreActivity, the
 * HorizontalScrollView found by tab_scroll_view, fully to its right edge; 66 is View.FOCUS_RIGHT,
 * the direction fullScroll takes.
 */
package decoration.ui;

import android.widget.HorizontalScrollView;

import com.melvalia.xmeet.de.LikeNewDecorationSStoreActivity;

import app.res2.ViewIds;

import kotlin.jvm.internal.Intrinsics;

public final class ScrollRightRunnable implements Runnable {
    public final LikeNewDecorationSStoreActivity activity;

    @Override
    public final void run() {
        LikeNewDecorationSStoreActivity activity = this.activity;
        LikeNewDecorationSStoreActivity.Companion companion = LikeNewDecorationSStoreActivity.Companion;
        // A null activity throws here, before any scroll is attempted.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ((HorizontalScrollView) activity._$_findCachedViewById(ViewIds.tab_scroll_view)).fullScroll(66);
    }

    public ScrollRightRunnable(LikeNewDecorationSStoreActivity likeNewDecorationSStoreActivity) {
        this.activity = likeNewDecorationSStoreActivity;
    }
}
