/*
 * Selects the first tab of the feedback activity: switchTab(0) runs at once, then the pager
 * smooth-scrolls to page 0.
 */
package app.feedback;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import app.res2.ViewIds;

import com.melvalia.xmeet.setting.feedback.LikeNewFeedbacckActivity;

import kotlin.jvm.internal.Intrinsics;

// Click listener for the first tab
public final class FirstTabClickListener implements View.OnClickListener {
    public final LikeNewFeedbacckActivity activity;

    public FirstTabClickListener(LikeNewFeedbacckActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        LikeNewFeedbacckActivity activity = this.activity;
        int defaultFrom = LikeNewFeedbacckActivity.DEFAULT_FROM;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Both calls use index 0, so the tab state and the pager page stay matched.
        activity.switchTab(0);
        ((ViewPager2)activity._$_findCachedViewById(ViewIds.viewpager)).setCurrentItem(0, true);
    }
}
