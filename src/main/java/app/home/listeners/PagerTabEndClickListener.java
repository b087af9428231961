/*
 * Smoothly selects the third page (index 2) of MomentSquareFragment's pager when the bound tab is
 * tapped. Unlike the left and right pager tab listeners, it leaves the tab strip's scroll position
 * unchanged.
 */
package app.home.listeners;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.res2.ViewIds;

public final class PagerTabEndClickListener implements View.OnClickListener {
    public final MomentSquareFragment fragment;

    public PagerTabEndClickListener(MomentSquareFragment momentSquareFragment) {
        this.fragment = momentSquareFragment;
    }

    @Override
    public final void onClick(View view) {
        MomentSquareFragment fragment = this.fragment;
        ((ViewPager) fragment._$_findCachedViewById(ViewIds.viewpager)).setCurrentItem(2, true);
    }
}
