/*
 * Switches the decoration store to pager page 2 on click and records a tab-click tracking event.
 */
package decoration.ui;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import app.common.view.CommonHelpers;
import app.chat.callback.ChatHelperKt;
import app.friend.UserProfile;
import d.Ooo.OO.track.BaseTrackData;
import app.res2.ViewIds;
import com.melvalia.xmeet.de.LikeNewDecorationSStoreActivity;
import kotlin.jvm.internal.Intrinsics;

/**
 * Lambda替代类：切换到第三个Tab并上报埋点
 */
public final class StoreTabClickListener implements View.OnClickListener {
    public final LikeNewDecorationSStoreActivity activity;
    
    public StoreTabClickListener(LikeNewDecorationSStoreActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View v) {
        LikeNewDecorationSStoreActivity this$0 = activity;
        LikeNewDecorationSStoreActivity.Companion companion = LikeNewDecorationSStoreActivity.Companion2;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // When page 2 is already showing, the click does nothing and no event is tracked, so
        // repeated taps are not counted.
        boolean tab = ((ViewPager2) this$0._$_findCachedViewById(ViewIds.vp_list)).getCurrentItem() != 2;
        if (!tab) {
            return;
        }
        this$0.selectTab(2);
        // The tracked tab value is one-based: pager index 2 is reported as tab "3".
        String tabValue = "3";
        Intrinsics.checkNotNullParameter(tabValue, "tab");
        // The event carries a fixed operate code, a statistics value derived from the user profile
        // companion, and the tab, and is then passed to the shared tracker.
        BaseTrackData baseTrackData = new BaseTrackData();
        baseTrackData.operateCode = "c000_store_tab_cc";
        baseTrackData.statisticsObj = CommonHelpers.valueOfPlus(UserProfile.companion, 1);
        baseTrackData.tab = tabValue;
        ChatHelperKt.trackEvent(baseTrackData);
    }
}
