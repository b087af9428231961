/*
 * Buy button handler for the one-time offer screen. Each click records a first-click event,
 * reports a pay event tagged with the screen's product id, and then starts a purchase for a goods
 * object built from that product id.
 */
package app.pay.buy.ui;

import android.view.View;

import com.melvalia.xmeet.bean.LikeGoodsReesponse;
import com.melvalia.xmeet.pay.view.MeetNewOneTimeBuyDDialogActivity;

import app.chat.callback.RequestHelper;
import d.Ooo.OO.track.BaseTrackData;
import kotlin.jvm.internal.Intrinsics;

public final class OneTimeBuyClickListener implements View.OnClickListener {
    public final MeetNewOneTimeBuyDDialogActivity activity;

    public OneTimeBuyClickListener(MeetNewOneTimeBuyDDialogActivity meetNewOneTimeBuyDDialogActivity) {
        this.activity = meetNewOneTimeBuyDDialogActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MeetNewOneTimeBuyDDialogActivity meetNewOneTimeBuyDDialogActivity = this.activity;
        MeetNewOneTimeBuyDDialogActivity.Launcher launcher = MeetNewOneTimeBuyDDialogActivity.launcher;
        Intrinsics.checkNotNullParameter(meetNewOneTimeBuyDDialogActivity, "this$0");
        meetNewOneTimeBuyDDialogActivity.trackEvent("c000_gems_topup_first_click");
        BaseTrackData baseTrackData = new BaseTrackData();
        baseTrackData.operateCode = "j005";
        baseTrackData.statisticsObj = meetNewOneTimeBuyDDialogActivity.product.productId;
        baseTrackData.trackType = "0";
        RequestHelper.reportPayEvent(baseTrackData);
        // The only value this goods object takes from the screen is the product id; every other
        // constructor argument is a fixed constant.
        meetNewOneTimeBuyDDialogActivity.purchaseGoods(new LikeGoodsReesponse(meetNewOneTimeBuyDDialogActivity.product.productId, "", 0, "", 0.0f, 1, "", null));
    }
}
