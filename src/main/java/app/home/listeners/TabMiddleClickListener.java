/*
 * Smoothly selects the middle page (index 1) of RecommendFragment's vp_recommend pager on tap.
 * Unlike the left and right tab listeners, it leaves the tab strip's scroll position unchanged.
 */
package app.home.listeners;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.res2.ViewIds;

public final class TabMiddleClickListener implements View.OnClickListener {
    public final RecommendFragment fragment;

    public TabMiddleClickListener(RecommendFragment recommendFragment) {
        this.fragment = recommendFragment;
    }

    @Override
    public final void onClick(View view) {
        RecommendFragment fragment = this.fragment;
        ((ViewPager) fragment._$_findCachedViewById(ViewIds.vp_recommend)).setCurrentItem(1, true);
    }
}
