/*
 * Scrolls the store's horizontal tab strip back to its start when run.
 */
package decoration.ui;

import android.widget.HorizontalScrollView;

import app.res2.ViewIds;
import com.melvalia.xmeet.de.LikeNewDecorationSStoreActivity;
import kotlin.jvm.internal.Intrinsics;

/**
 * Lambda替代类：Tab滚动到开头
 */
public final class TabScrollRunnable implements Runnable {
    public final LikeNewDecorationSStoreActivity activity;
    
    public TabScrollRunnable(LikeNewDecorationSStoreActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void run() {
        LikeNewDecorationSStoreActivity this$0 = activity;
        LikeNewDecorationSStoreActivity.Companion companion = LikeNewDecorationSStoreActivity.Companion2;
        // After this null check, fullScroll(17) uses View.FOCUS_LEFT, moving the strip to its
        // leftmost edge. It only scrolls and does not change the selected tab.
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        ((HorizontalScrollView) this$0._$_findCachedViewById(ViewIds.tab_scroll_view)).fullScroll(17);
    }
}
