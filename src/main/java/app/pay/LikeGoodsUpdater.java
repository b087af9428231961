/*
 * Purchase-result callback that, on a successful MeetPayResponse, updates BuyController's
 * repeat-purchase tracking for the bought product and then reports true to onResult; any other
 * response reports false. It finds the product in BuyController's goods list by originId. Only
 * unmarked goods change the continuous count and the last product id, which are read and written
 * together here.
 */
package app.pay;

import com.melvalia.xmeet.bean.LikeGoodsReesponse;
import com.melvalia.xmeet.bean.MeetPayResponse;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LikeGoodsUpdater extends Lambda implements Function1 {
    public final Function1<Boolean, Unit> onResult;
    public final String targetOriginId;

    @Override
    public final Object invoke(Object response) {
        int marked;
        Object match;
        Boolean bool = Boolean.TRUE;
        MeetPayResponse payResponse = (MeetPayResponse) response;
        Intrinsics.checkNotNullParameter(payResponse, "response");
        // Success must be exactly TRUE; null or false goes to the else branch.
        if (payResponse.getSuccess() != null && Intrinsics.areEqual(payResponse.getSuccess(), bool)) {
            Iterable iterable = BuyController.INSTANCE.getGoodsList();
            String originId = this.targetOriginId;
            Iterator it = iterable.iterator();
            // Linear search for the first goods whose originId equals targetOriginId; match ends
            // as null when none does.
            while (true) {
                if (!it.hasNext()) {
                    match = null;
                    break;
                }
                match = it.next();
                if (Intrinsics.areEqual(((LikeGoodsReesponse) match).getOriginId(), originId)) {
                    break;
                }
            }
            LikeGoodsReesponse goods = (LikeGoodsReesponse) match;
            // A product not found in the goods list changes nothing but still reports success.
            if (goods != null) {
                String productId = this.targetOriginId;
                Integer mark;
                // marked is 1 only when the mark equals 1; a null mark counts as 0.
                if (goods.getMark() == null || (mark = goods.getMark()) == null || mark.intValue() != 1) {
                    marked = 0;
                } else {
                    marked = 1;
                }
                // Unmarked goods track how many times in a row the same product was bought
                if (marked == 0) {
                    // For example, with lastProductId A and a count of 2, a new purchase of A
                    // gives 3, while a purchase of B resets the count to 1.
                    if (Intrinsics.areEqual(productId, BuyController.INSTANCE.getLastProductId())) {
                        BuyController buyController = BuyController.INSTANCE;
                        buyController.continuousCount.setValue(buyController.PROPERTIES[16], Integer.valueOf(((Number) buyController.continuousCount.getValue(buyController.PROPERTIES[16])).intValue() + 1));
                    } else {
                        BuyController buyController2 = BuyController.INSTANCE;
                        buyController2.continuousCount.setValue(buyController2.PROPERTIES[16], 1);
                    }
                    BuyController buyController3 = BuyController.INSTANCE;
                    Intrinsics.checkNotNullParameter(productId, "<set-?>");
                    // Written after the comparison above, so the next purchase compares against
                    // this product.
                    buyController3.lastProductId.setValue(buyController3.PROPERTIES[15], productId);
                }
            }
            this.onResult.invoke(bool);
        } else {
            this.onResult.invoke(Boolean.FALSE);
        }
        return Unit.INSTANCE;
    }

    public LikeGoodsUpdater(Function1<? super Boolean, Unit> onResult, String targetOriginId) {
        super(1);
        this.onResult = (Function1<Boolean, Unit>) onResult;
        this.targetOriginId = targetOriginId;
    }
}
