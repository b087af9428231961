/*
 * Click handler for the first tab. When the pager is not already on page 0, it selects that page
 * and logs a tab-click tracking event. A click on the current tab does nothing, so nothing is
 * logged.
 */
package decoration.ui;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.funme.lite.R;
import com.melvalia.xmeet.de.LikeNewDecorationSStoreActivity;

import app.chat.callback.RequestHelper;
import app.common.view.CommonHelpers;
import app.friend.UserProfile;
import d.Ooo.OO.track.BaseTrackData;

public final class LikeTabZeroListener implements View.OnClickListener {
    public final LikeNewDecorationSStoreActivity activity;

    public LikeTabZeroListener(LikeNewDecorationSStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (((ViewPager2) this.activity._$_findCachedViewById(R.id.vp_list)).getCurrentItem() != 0) {
            this.activity.selectTab(0);
            BaseTrackData baseTrackData = new BaseTrackData();
            baseTrackData.eventName = "c000_store_tab_cc";
            baseTrackData.statisticsObj = CommonHelpers.valueOfPlus(UserProfile.Companion, 1);
            // Tracked tab numbers are one-based: page 0 is reported as "1".
            baseTrackData.tab = "1";
            RequestHelper.trackEvent(baseTrackData);
        }
    }
}
