/*
 * On tap, scrolls RecommendFragment's tab strip fully to its end and then smoothly selects the
 * third page (index 2) of its vp_recommend pager. The rightmost tab is brought into view together
 * with its page.
 */
package app.home.listeners;

import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.viewpager.widget.ViewPager;

import app.res2.ViewIds;

public final class TabRightClickListener implements View.OnClickListener {
    public final RecommendFragment fragment;

    public TabRightClickListener(RecommendFragment recommendFragment) {
        this.fragment = recommendFragment;
    }

    @Override
    public final void onClick(View view) {
        RecommendFragment fragment = this.fragment;
        // 66 = View.FOCUS_RIGHT
        ((HorizontalScrollView) fragment._$_findCachedViewById(ViewIds.tab_scroll)).fullScroll(66);
        ((ViewPager) fragment._$_findCachedViewById(ViewIds.vp_recommend)).setCurrentItem(2, true);
    }
}
