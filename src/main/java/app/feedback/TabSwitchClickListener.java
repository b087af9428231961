/*
 * Handles a click that moves the feedback activity to its second tab.
 */
package app.feedback;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.melvalia.xmeet.setting.feedback.LikeNewFeedbacckActivity;

import app.res2.ViewIds;

import kotlin.jvm.internal.Intrinsics;

public final class TabSwitchClickListener implements View.OnClickListener {
    public final LikeNewFeedbacckActivity activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        LikeNewFeedbacckActivity likeNewFeedbacckActivity = this.activity;
        int i = LikeNewFeedbacckActivity.DEFAULT_FROM;
        Intrinsics.checkNotNullParameter(likeNewFeedbacckActivity, "this$0");
        // Both the activity's tab state and the ViewPager2 page move to index 1; the pager call
        // animates the change.
        likeNewFeedbacckActivity.switchTab(1);
        ((ViewPager2) likeNewFeedbacckActivity._$_findCachedViewById(ViewIds.viewpager)).setCurrentItem(1, true);
    }

    public TabSwitchClickListener(LikeNewFeedbacckActivity likeNewFeedbacckActivity) {
        this.activity = likeNewFeedbacckActivity;
    }
}
