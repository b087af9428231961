/*
 * Shows or hides the gift-pack banner on the gems top-up screen as the observed gift pack changes.
 * A non-null pack reports a banner-show tracking event with the current user's tag, makes the
 * banner visible and binds a click listener that holds that pack. A null pack hides the banner.
 */
package app.topup.gems;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import com.melvalia.xmeet.bean.MeetGiftPacksRResponseV2;
import com.melvalia.xmeet.pay.view.payActivity.LikeGetGemsAActivity;

import app.chat.callback.RequestHelper;
import app.common.view.CommonHelpers;
import app.friend.UserProfile;
import app.res2.ViewIds;
import d.Ooo.OO.track.BaseTrackData;

public final class GiftBannerObserver implements Observer {
    public final LikeGetGemsAActivity activity;

    public GiftBannerObserver(LikeGetGemsAActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        LikeGetGemsAActivity activity = this.activity;
        MeetGiftPacksRResponseV2 giftPack = (MeetGiftPacksRResponseV2) obj;
        if (giftPack != null) {
            BaseTrackData trackData = CommonHelpers.createTrackData("2", "entrance");
            trackData.eventName = "f000_topup_gift_banner_show";
            trackData.userTag = CommonHelpers.userTag(UserProfile.current, 1);
            trackData.entrance = "2";
            RequestHelper.report(trackData);
            // isFirstShow is cleared on the first non-null pack and stays false afterwards.
            if (activity.isFirstShow) {
                activity.isFirstShow = false;
            }
            // Visibility 0 is View.VISIBLE. The null branch uses 8, View.GONE, so a hidden banner
            // takes no layout space. The listener is replaced on every change so that clicks open
            // the latest pack.
            int bannerId = ViewIds.cl_initial_charge;
            ((ConstraintLayout) activity._$_findCachedViewById(bannerId)).setVisibility(0);
            ((ConstraintLayout) activity._$_findCachedViewById(bannerId)).setOnClickListener(new GiftPackClickListener(activity, giftPack));
        } else {
            ((ConstraintLayout) activity._$_findCachedViewById(ViewIds.cl_initial_charge)).setVisibility(8);
        }
    }
}
