package app.pay;

import com.melvalia.xmeet.bean.LikeGoodsReesponse;
import com.melvalia.xmeet.bean.MeetPayRessponse;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * After a pay response, updates the streak of repeated purchases of the same unmarked product and
 * reports whether payment succeeded.
 */
public final class LikeGoodsUpdater extends Lambda implements Function1 {
    public final Function1<Boolean, Unit> onResult;
    public final String targetOriginId;

    @Override
    public final Object invoke(Object obj) {
        int i;
        Object likeGoodsReesponse;
        Boolean bool = Boolean.TRUE;
        MeetPayRessponse meetPayRessponse = (MeetPayRessponse) obj;
        Intrinsics.checkNotNullParameter(meetPayRessponse, "response");
        // Only an explicit TRUE counts as success. Null or false reports false.
        if (meetPayRessponse.getSuccess() != null && Intrinsics.areEqual(meetPayRessponse.getSuccess(), bool)) {
            Iterable iterable = BuyController.INSTANCE.getGoodsList();
            String str = this.targetOriginId;
            // The first goods entry with a matching origin id is used. If none matches, the streak
            // stays unchanged but success is still reported.
            Iterator it = iterable.iterator();
            while (true) {
                if (!it.hasNext()) {
                    likeGoodsReesponse = null;
                    break;
                }
                likeGoodsReesponse = it.next();
                if (Intrinsics.areEqual(((LikeGoodsReesponse) likeGoodsReesponse).getOriginId(), str)) {
                    break;
                }
            }
            LikeGoodsReesponse likeGoodsReesponse2 = (LikeGoodsReesponse) likeGoodsReesponse;
            if (likeGoodsReesponse2 != null) {
                String str2 = this.targetOriginId;
                Integer mark;
                // Mark 1 means marked. Null or any other value counts as unmarked.
                if (likeGoodsReesponse2.getMark() == null || (mark = likeGoodsReesponse2.getMark()) == null || mark.intValue() != 1) {
                    i = 0;
                } else {
                    i = 1;
                }
                // Unmarked goods track how many times in a row the same product was bought
                if (i == 0) {
                    // Buying the same unmarked product as getLastProductId2() three times in a row
                    // gives 3. A different product resets the count to 1.
                    if (Intrinsics.areEqual(str2, BuyController.INSTANCE.getLastProductId())) {
                        BuyController buyController = BuyController.INSTANCE;
                        buyController.continuousCount.setValue(buyController.PROPERTIES[16], Integer.valueOf(((Number) buyController.continuousCount.getValue(buyController.PROPERTIES[16])).intValue() + 1));
                    } else {
                        BuyController buyController2 = BuyController.INSTANCE;
                        buyController2.continuousCount.setValue(buyController2.PROPERTIES[16], 1);
                    }
                    // Only unmarked purchases store the last product id, so a marked purchase
                    // leaves both the streak and the id untouched.
                    BuyController buyController3 = BuyController.INSTANCE;
                    Intrinsics.checkNotNullParameter(str2, "<set-?>");
                    buyController3.lastProductId.setValue(buyController3.PROPERTIES[15], str2);
                }
            }
            this.onResult.invoke(bool);
        } else {
            this.onResult.invoke(Boolean.FALSE);
        }
        return Unit.INSTANCE;
    }

    public LikeGoodsUpdater(Function1<? super Boolean, Unit> function1, String str) {
        super(1);
        this.onResult = (Function1<Boolean, Unit>) function1;
        this.targetOriginId = str;
    }
}
