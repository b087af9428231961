/*
 * Click action for a goods item in the buy dialog; as a one-argument Kotlin function it returns
 * Unit. An item with mark 1 reports a top-up event and starts a purchase. An item with mark -2
 * opens MeetWebViewAActivity, passing the item's currency code and the dialog's shared entrance
 * value, and then reports a banner click. Any other item, including one with a null mark, sends
 * two tracked events and a pay event before starting a purchase. All three branches act on the
 * activity given at construction.
 */
package app.pay.buy.ui;

import com.melvalia.xmeet.bean.LikeGoodsReesponse;
import com.melvalia.xmeet.pay.view.FunNewBuyDialoogActivity;
import com.melvalia.xmeet.web.MeetWebViewAActivity;

import app.chat.callback.RequestHelper;
import d.Ooo.OO.track.BaseTrackData;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class GoodsClickFunction extends Lambda implements Function1 {
    public final FunNewBuyDialoogActivity activity;

    public GoodsClickFunction(FunNewBuyDialoogActivity activity) {
        // The 1 passed to Lambda is this function's arity, matching the single goods argument.
        super(1);
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object item) {
        LikeGoodsReesponse goods = (LikeGoodsReesponse) item;
        Intrinsics.checkNotNullParameter(goods, "it");
        boolean opensWebPage = true;
        Integer mark = goods.getMark();
        boolean markedOne = true;
        Integer mark1;
        // A null mark counts as "not 1", so such items never take the first branch.
        if (mark == null || (mark1 = goods.getMark()) == null || mark1.intValue() != 1) {
            markedOne = false;
        }
        if (markedOne) {
            BaseTrackData baseTrackData = new BaseTrackData();
            baseTrackData.operateCode = "c000_gems_topup_two_cc";
            RequestHelper.reportEvent(baseTrackData);
            this.activity.purchaseGoods(goods);
        } else {
            Integer mark2 = goods.getMark();
            // opensWebPage stays true only for mark -2; a null or any other value clears it, which
            // routes the item to the purchase branch.
            if (mark2 == null || mark2.intValue() != -2) {
                opensWebPage = false;
            }
            if (!opensWebPage) {
                FunNewBuyDialoogActivity funNewBuyDialoogActivity = this.activity;
                String originId = goods.getOriginId();
                FunNewBuyDialoogActivity.Launcher launcher = FunNewBuyDialoogActivity.launcher;
                funNewBuyDialoogActivity.trackEvent("c000_gems_topup_pop_selectid", originId);
                this.activity.trackEvent("c000_gems_topup_pop_cilck", goods.getOriginId());
                BaseTrackData baseTrackData2 = new BaseTrackData();
                // The pay event is tagged with the item's origin id and track type "0", and it is
                // sent before purchaseGoods starts the purchase.
                baseTrackData2.operateCode = "j005";
                baseTrackData2.statisticsObj = goods.getOriginId();
                baseTrackData2.trackType = "0";
                RequestHelper.reportPayEvent(baseTrackData2);
                this.activity.purchaseGoods(goods);
            } else {
                MeetWebViewAActivity.Companion companion = MeetWebViewAActivity.companion;
                FunNewBuyDialoogActivity funNewBuyDialoogActivity2 = this.activity;
                String currencyCode = goods.getCurrencyCode();
                // The entrance comes from the shared static entrance2 on the dialog activity
                // class, so it reflects whatever value was stored there before this click; the
                // same value is reused for the banner event below.
                MeetWebViewAActivity.Companion.startDefault(companion, funNewBuyDialoogActivity2, currencyCode, null, null, FunNewBuyDialoogActivity.entrance2.toString(), "1", true, 12);
                String entrance = FunNewBuyDialoogActivity.entrance2.toString();
                Intrinsics.checkNotNullParameter(entrance, "entrance");
                Intrinsics.checkNotNullParameter("1", "position");
                BaseTrackData baseTrackData3 = new BaseTrackData();
                baseTrackData3.operateCode = "c000_topup_banner_cc";
                baseTrackData3.entrance = entrance;
                baseTrackData3.activityCode = "1";
                RequestHelper.reportEvent(baseTrackData3);
            }
        }
        return Unit.INSTANCE;
    }
}
