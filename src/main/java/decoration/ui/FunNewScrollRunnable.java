/*
 * Runnable that scrolls the activity's horizontal tab strip fully to one end with fullScroll. It
 * looks the strip up on each run, so the view must exist by then.
 */
package decoration.ui;

import android.widget.HorizontalScrollView;

import com.funme.lite.R;
import com.melvalia.xmeet.de.FunNewDecoratiionActivity;

public final class FunNewScrollRunnable implements Runnable {
    public final FunNewDecoratiionActivity activity;

    public FunNewScrollRunnable(FunNewDecoratiionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ((HorizontalScrollView) this.activity._$_findCachedViewById(R.id.tab_scroll_view)).fullScroll(66);
    }
}
