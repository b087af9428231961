/*
 * Click handler for the first tab. It calls selectTab(0) only when the pager is not already on
 * page 0, so a repeat click on the current tab does nothing.
 */
package decoration.ui;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.funme.lite.R;
import com.melvalia.xmeet.de.FunNewDecoratiionActivity;

public final class FunNewTabZeroListener implements View.OnClickListener {
    public final FunNewDecoratiionActivity activity;

    public FunNewTabZeroListener(FunNewDecoratiionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (((ViewPager2) this.activity._$_findCachedViewById(R.id.vp_list)).getCurrentItem() != 0) {
            this.activity.selectTab(0);
        }
    }
}
