/*
 * Top-up button handler for the gift packs dialog. Every click first reports a gift top-up event.
 * It then either opens the get-gems screen and closes the dialog, or just closes the dialog.
 */
package app.pay.buy.ui;

import android.app.Activity;
import android.view.View;

import com.melvalia.xmeet.pay.view.payActivity.LikeGetGemsAActivity;

import app.friend.UserProfile;
import app.chat.callback.RequestHelper;
import app.common.view.CommonHelpers;
import d.Ooo.OO.track.BaseTrackData;
import kotlin.jvm.internal.Intrinsics;

public final class TopUpGemsClickListener implements View.OnClickListener {
    public final GiftPacksDialog dialog;

    public TopUpGemsClickListener(GiftPacksDialog giftPacksDialog) {
        this.dialog = giftPacksDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        GiftPacksDialog giftPacksDialog = this.dialog;
        Intrinsics.checkNotNullParameter(giftPacksDialog, "this$0");
        BaseTrackData baseTrackData = new BaseTrackData();
        baseTrackData.operateCode = "c000_topup_gift_cc";
        baseTrackData.statisticsObj = CommonHelpers.valueOfPlus(UserProfile.companion, 1);
        RequestHelper.reportEvent(baseTrackData);
        Activity activity = giftPacksDialog.activity;
        // The get-gems screen is started only when the dialog's activity is not already a
        // LikeGetGemsAActivity and isTopUp is false. Otherwise the dialog is only dismissed, so no
        // second get-gems screen is stacked on top of an existing one.
        if (!(activity instanceof LikeGetGemsAActivity) && !giftPacksDialog.isTopUp) {
            LikeGetGemsAActivity.Launcher.startDefault(LikeGetGemsAActivity.launcher, activity, false, null, 4);
            giftPacksDialog.dismiss();
        } else {
            giftPacksDialog.dismiss();
        }
    }
}
