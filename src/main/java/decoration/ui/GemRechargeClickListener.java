/*
 * Opens the gem purchase screen from the clicked view's context, then reports a recharge-click
 * tracking event.
 */
package decoration.ui;

import android.content.Context;
import android.view.View;

import com.melvalia.xmeet.pay.view.payActivity.LikeGetGemsAActivity;

import app.chat.callback.ChatHelperKt;
import app.chat.widget.ClickEventListener;
import app.common.view.CommonHelpers;
import app.config2.FeatureRegistry;
import app.friend.UserProfile;
import d.Ooo.OO.track.BaseTrackData;

import kotlin.jvm.internal.Intrinsics;

public final class GemRechargeClickListener implements ClickEventListener {

    @Override
    public void onClick(View view) {
        ChatHelperKt.handleClick(this, view);
    }

    @Override
    public void onClickEvent(View v) {
        LikeGetGemsAActivity.Companion companion = LikeGetGemsAActivity.launcher;
        // checkNotNull throws if the view is null, before anything is launched.
        Intrinsics.checkNotNull(v);
        Context context = v.getContext();
        companion.start(context, true, "DecorationBuyDialog");
        BaseTrackData trackData = new BaseTrackData();
        trackData.operateCode = "c000_store_recharge_cc";
        trackData.statisticsObj = CommonHelpers.getStatistics(UserProfile.Companion, 1);
        // activityCode is "2" when the config check against "0" matches, otherwise "1".
        trackData.activityCode = CommonHelpers.matchesConfig(FeatureRegistry.INSTANCE, "0") ? "2" : "1";
        ChatHelperKt.reportEvent(trackData);

    }

}
