/*
 * Buy button handler for the skin-stay offer screen. When the activity already holds a goods
 * response, a click reports a promotion buy event tagged with a value computed by
 * CommonHelpers.valueOfPlus from UserProfile.companion, then starts purchasing that goods.
 * Otherwise the click does nothing.
 */
package app.pay.buy.ui;

import android.view.View;

import com.melvalia.xmeet.bean.LikeGoodsReesponse;
import com.melvalia.xmeet.pay.view.FunNewSkinStayBuyDDialogActivity;

import app.friend.UserProfile;
import app.chat.callback.RequestHelper;
import app.common.view.CommonHelpers;
import d.Ooo.OO.track.BaseTrackData;
import kotlin.jvm.internal.Intrinsics;

public final class SkinStayBuyClickListener implements View.OnClickListener {
    public final FunNewSkinStayBuyDDialogActivity activity;

    public SkinStayBuyClickListener(FunNewSkinStayBuyDDialogActivity funNewSkinStayBuyDDialogActivity) {
        this.activity = funNewSkinStayBuyDDialogActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        FunNewSkinStayBuyDDialogActivity funNewSkinStayBuyDDialogActivity = this.activity;
        FunNewSkinStayBuyDDialogActivity.Companion buyGroupState = FunNewSkinStayBuyDDialogActivity.Companion;
        Intrinsics.checkNotNullParameter(funNewSkinStayBuyDDialogActivity, "this$0");
        // A click while goodsResponse is null is dropped: no event is reported, and no purchase is
        // started or retried later.
        if (funNewSkinStayBuyDDialogActivity.goodsResponse != null) {
            BaseTrackData baseTrackData = new BaseTrackData();
            baseTrackData.operateCode = "c000_promote1_buy";
            baseTrackData.statisticsObj = CommonHelpers.valueOfPlus(UserProfile.companion, 1);
            RequestHelper.reportEvent(baseTrackData);
            LikeGoodsReesponse likeGoodsReesponse = funNewSkinStayBuyDDialogActivity.goodsResponse;
            // The field is read a second time after the null check; checkNotNull throws if that
            // second read finds null.
            Intrinsics.checkNotNull(likeGoodsReesponse);
            funNewSkinStayBuyDDialogActivity.purchaseGoods(likeGoodsReesponse);
        }
    }
}
