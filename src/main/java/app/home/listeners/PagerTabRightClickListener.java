/*
 * On tap, scrolls MomentSquareFragment's tab strip fully to its end and then smoothly selects page
 * index 1 of its pager. The end of the strip is shown even though the middle of the three pages
 * reached by the tab listeners is selected.
 */
package app.home.listeners;

import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.viewpager.widget.ViewPager;

import app.res2.ViewIds;

public final class PagerTabRightClickListener implements View.OnClickListener {
    public final MomentSquareFragment fragment;

    public PagerTabRightClickListener(MomentSquareFragment momentSquareFragment) {
        this.fragment = momentSquareFragment;
    }

    @Override
    public final void onClick(View view) {
        MomentSquareFragment fragment = this.fragment;
        // 66 = View.FOCUS_RIGHT
        ((HorizontalScrollView) fragment._$_findCachedViewById(ViewIds.tab_scroll)).fullScroll(66);
        ((ViewPager) fragment._$_findCachedViewById(ViewIds.viewpager)).setCurrentItem(1, true);
    }
}
