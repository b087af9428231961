/*
 * On tap, scrolls RecommendFragment's tab strip fully to its start and then smoothly selects the
 * first page (index 0) of its vp_recommend pager. The strip is scrolled first, so the leftmost tab
 * is in view as its page appears.
 */
package app.home.listeners;

import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.viewpager.widget.ViewPager;

import app.res2.ViewIds;

public final class TabLeftClickListener implements View.OnClickListener {
    public final RecommendFragment fragment;

    public TabLeftClickListener(RecommendFragment recommendFragment) {
        this.fragment = recommendFragment;
    }

    @Override
    public final void onClick(View view) {
        RecommendFragment fragment = this.fragment;
        // 17 = View.FOCUS_LEFT
        ((HorizontalScrollView) fragment._$_findCachedViewById(ViewIds.tab_scroll)).fullScroll(17);
        ((ViewPager) fragment._$_findCachedViewById(ViewIds.vp_recommend)).setCurrentItem(0, true);
    }
}
