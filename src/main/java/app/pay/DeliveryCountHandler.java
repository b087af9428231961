/*
 * Handles a goods-delivery response by storing the total delivered quantity and the JSON of its
 * goods list in BuyController, then refreshing the new-user banner. The optional GoodsCallback is
 * told true afterwards whether or not a response arrived. A null response changes no stored value.
 */
package app.pay;

import com.melvalia.xmeet.bean.FunGoodsDeliveryResponse;

import app.image.BitmapPoolHolder;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DeliveryCountHandler extends Lambda implements Function1 {
    public final BuyController.GoodsCallback onDone;

    @Override
    public final Object invoke(Object obj) {
        FunGoodsDeliveryResponse funGoodsDeliveryResponse = (FunGoodsDeliveryResponse) obj;
        // A null response skips every store update, but the callback below still runs.
        if (funGoodsDeliveryResponse != null) {
            int i = 0;
            Map<String, Integer> count = funGoodsDeliveryResponse.getCount();
            Iterable<Integer> values;
            // A missing map or value collection leaves the total at 0. For example, counts {x=2,
            // y=3} sum to 5.
            if (!(count == null || (values = count.values()) == null)) {
                // Sum of all delivered quantities
                for (Number number : values) {
                    i += number.intValue();
                }
            }
            BuyController buyController = BuyController.INSTANCE;
            buyController.newUserBuyGroupOneTimeOffer.setValue(buyController.PROPERTIES[10], Integer.valueOf(i));
            BitmapPoolHolder bitmapPoolHolder = BitmapPoolHolder.INSTANCE;
            String json = BitmapPoolHolder.getPool().toJson(funGoodsDeliveryResponse.getGoodsList());
            Intrinsics.checkNotNullExpressionValue(json, "GsonUtil.gson().toJson(it.goodsList)");
            buyController.goodsNewUser.setValue(buyController.PROPERTIES[2], json);
            // Called only after both the total and the goods JSON have been written.
            buyController.refreshNewUserBanner();
        }
        BuyController.GoodsCallback goodsCallback = this.onDone;
        if (goodsCallback != null) {
            goodsCallback.onResult(true);
        }
        return Unit.INSTANCE;
    }

    public DeliveryCountHandler(BuyController.GoodsCallback goodsCallback) {
        super(1);
        this.onDone = goodsCallback;
    }
}
