/*
 * Keeps the feedback activity's tab state in step with the pager: every page selection, whether by
 * swipe or by setCurrentItem, calls switchTab with the new page index.
 */
package app.feedback;

import androidx.viewpager2.widget.ViewPager2;

import com.melvalia.xmeet.setting.feedback.LikeNewFeedbacckActivity;

// Switches the tab when the page changes
public final class TabPageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final LikeNewFeedbacckActivity activity;

    public TabPageChangeListener(LikeNewFeedbacckActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        LikeNewFeedbacckActivity activity = this.activity;
        int defaultFrom = LikeNewFeedbacckActivity.DEFAULT_FROM;
        activity.switchTab(position);
    }
}
