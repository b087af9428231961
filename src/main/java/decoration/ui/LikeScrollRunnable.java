/*
 * Runnable that scrolls this store activity's horizontal tab strip fully to one end with
 * fullScroll. It looks the strip up on each run, so the view must exist by then.
 */
package decoration.ui;

import android.widget.HorizontalScrollView;

import com.funme.lite.R;
import com.melvalia.xmeet.de.LikeNewDecorationSStoreActivity;

public final class LikeScrollRunnable implements Runnable {
    public final LikeNewDecorationSStoreActivity activity;

    public LikeScrollRunnable(LikeNewDecorationSStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ((HorizontalScrollView) this.activity._$_findCachedViewById(R.id.tab_scroll_view)).fullScroll(66);
    }
}
