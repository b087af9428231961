/*
 * Moves the decoration screen's pager to page 2 when the bound view is clicked.
 */
package decoration.ui;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import app.res2.ViewIds;
import com.melvalia.xmeet.de.FunNewDecoratiionActivity;
import kotlin.jvm.internal.Intrinsics;

/**
 * Lambda替代类：切换到第三个Tab
 */
public final class FunTabClickListener implements View.OnClickListener {
    public final FunNewDecoratiionActivity activity;
    
    public FunTabClickListener(FunNewDecoratiionActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View v) {
        FunNewDecoratiionActivity this$0 = activity;
        FunNewDecoratiionActivity.Launcher launcher = FunNewDecoratiionActivity.launcher;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // This guard makes a click on the page already shown do nothing. selectTab(2) runs only
        // when the pager is elsewhere, e.g. on page 0 or 3.
        if (((ViewPager2) this$0._$_findCachedViewById(ViewIds.vp_list)).getCurrentItem() != 2) {
            this$0.selectTab(2);
        }
    }
}
