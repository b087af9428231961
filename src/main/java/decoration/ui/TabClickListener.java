/*
 * Click listener that switches a LikeNewDecorationSStoreActivity to its second page. When the
 * ViewPager2 vp_list is not already on index 1, it calls selectTab(1) and sends a
 * c000_store_tab_cc tracking event with tab "2" and a user ID built by CommonHelpers.valueOfPlus.
 */
package decoration.ui;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.melvalia.xmeet.de.LikeNewDecorationSStoreActivity;

import app.common.view.CommonHelpers;
import app.chat.callback.RequestHelper;
import app.friend.UserProfile;
import d.Ooo.OO.track.BaseTrackData;
import app.res2.ViewIds;

import kotlin.jvm.internal.Intrinsics;

public final class TabClickListener implements View.OnClickListener {
    public final LikeNewDecorationSStoreActivity activity;

    @Override
    public final void onClick(View view) {
        LikeNewDecorationSStoreActivity activity = this.activity;
        LikeNewDecorationSStoreActivity.Companion companion = LikeNewDecorationSStoreActivity.Companion;
        Intrinsics.checkNotNullParameter(activity, "this$0");

        // Switch to the second tab if not already selected
        if (((ViewPager2) activity._$_findCachedViewById(ViewIds.vp_list)).getCurrentItem() != 1) {
            // Page index 1 is reported as tab "2"; a click while already on that page does
            // nothing, so no repeat event is sent.
            activity.selectTab(1);

            // Track tab selection
            String trackTab = "2";
            Intrinsics.checkNotNullParameter(trackTab, "tab");

            BaseTrackData baseTrackData = new BaseTrackData();
            baseTrackData.event = "c000_store_tab_cc";
            baseTrackData.userId = CommonHelpers.valueOfPlus(UserProfile.companion, 1);
            baseTrackData.tab = trackTab;
            RequestHelper.sendTrack(baseTrackData);
        }
    }

    public TabClickListener(LikeNewDecorationSStoreActivity decorationSStore) {
        this.activity = decorationSStore;
    }
}
