/*
 * On tap, scrolls MomentSquareFragment's tab strip fully to its start and then smoothly selects
 * the first page (index 0) of its pager. The strip is scrolled before the page changes, so the
 * first tab is brought into view together with its page.
 */
package app.home.listeners;

import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.viewpager.widget.ViewPager;

import app.res2.ViewIds;

public final class PagerTabLeftClickListener implements View.OnClickListener {
    public final MomentSquareFragment fragment;

    public PagerTabLeftClickListener(MomentSquareFragment momentSquareFragment) {
        this.fragment = momentSquareFragment;
    }

    @Override
    public final void onClick(View view) {
        MomentSquareFragment fragment = this.fragment;
        // 17 = View.FOCUS_LEFT
        ((HorizontalScrollView) fragment._$_findCachedViewById(ViewIds.tab_scroll)).fullScroll(17);
        ((ViewPager) fragment._$_findCachedViewById(ViewIds.viewpager)).setCurrentItem(0, true);
    }
}
