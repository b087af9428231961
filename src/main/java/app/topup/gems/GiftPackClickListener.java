/*
 * On click, reports a banner-click tracking event with the current user's tag and entrance "2". It
 * then opens a GiftPacksDialog for the pack captured when the listener was built.
 */
package app.topup.gems;

import android.view.View;

import com.melvalia.xmeet.bean.MeetGiftPacksRResponseV2;
import com.melvalia.xmeet.pay.view.payActivity.LikeGetGemsAActivity;

import app.chat.callback.RequestHelper;
import app.common.view.CommonHelpers;
import app.friend.UserProfile;
import app.pay.buy.ui.GiftPacksDialog;
import d.Ooo.OO.track.BaseTrackData;

public final class GiftPackClickListener implements View.OnClickListener {
    public final LikeGetGemsAActivity activity;
    public final MeetGiftPacksRResponseV2 giftPack;

    public GiftPackClickListener(LikeGetGemsAActivity likeGetGemsAActivity, MeetGiftPacksRResponseV2 meetGiftPacksRResponseV2) {
        this.activity = likeGetGemsAActivity;
        this.giftPack = meetGiftPacksRResponseV2;
    }

    @Override
    public final void onClick(View view) {
        LikeGetGemsAActivity activity = this.activity;
        MeetGiftPacksRResponseV2 giftPack = this.giftPack;
        BaseTrackData trackData = new BaseTrackData();
        trackData.eventName = "c000_topup_gift_banner_cc";
        trackData.userTag = CommonHelpers.userTag(UserProfile.current, 1);
        trackData.entrance = "2";
        RequestHelper.report(trackData);
        // The pack is the one GiftBannerObserver passed in at binding time. The observer binds a
        // new listener on each non-null change, so clicks never show an older pack.
        new GiftPacksDialog(false, activity, giftPack, 7).show();
    }
}
