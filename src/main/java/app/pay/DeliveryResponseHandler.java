/*
 * Handles a goods-delivery response by recording in BuyController whether the first-purchase
 * product is absent from the delivered counts, and by storing the goods list as JSON in
 * goodsGroupInLocal. The optional GoodsCallback always receives true, including when the response
 * is null and nothing is stored.
 */
package app.pay;

import com.melvalia.xmeet.bean.FunGoodsDeliveryResponse;

import app.image.BitmapPoolHolder;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DeliveryResponseHandler extends Lambda implements Function1 {
    public final BuyController.GoodsCallback onDone;

    @Override
    public final Object invoke(Object obj) {
        int i;
        FunGoodsDeliveryResponse funGoodsDeliveryResponse = (FunGoodsDeliveryResponse) obj;
        if (funGoodsDeliveryResponse != null) {
            Map<String, Integer> count = funGoodsDeliveryResponse.getCount();
            Iterable<String> keySet;
            // Only the keys are checked, never the quantities. Map keys are unique, so i ends up 0
            // or 1.
            if (count == null || (keySet = count.keySet()) == null) {
                i = 0;
            } else {
                // Count how many delivered entries are the first-purchase product
                i = 0;
                for (String str : keySet) {
                    if (Intrinsics.areEqual(str, "com.funme.lite.first")) {
                        i++;
                    }
                }
            }
            BuyController buyController = BuyController.INSTANCE;
            // This is true when the first-purchase id is not among the keys. For example,
            // {first=1} gives false, while {} or a missing map gives true.
            boolean z = i == 0;
            buyController.hasBuyGroupOneTimeOffer.setValue(buyController.PROPERTIES[8], Boolean.valueOf(z));
            BitmapPoolHolder bitmapPoolHolder = BitmapPoolHolder.INSTANCE;
            String json = BitmapPoolHolder.getPool().toJson(funGoodsDeliveryResponse.getGoodsList());
            Intrinsics.checkNotNullExpressionValue(json, "GsonUtil.gson().toJson(it.goodsList)");
            buyController.goodsGroupInLocal.setValue(buyController.PROPERTIES[1], json);
        }
        BuyController.GoodsCallback goodsCallback = this.onDone;
        if (goodsCallback != null) {
            goodsCallback.onResult(true);
        }
        return Unit.INSTANCE;
    }

    public DeliveryResponseHandler(BuyController.GoodsCallback goodsCallback) {
        super(1);
        this.onDone = goodsCallback;
    }
}
