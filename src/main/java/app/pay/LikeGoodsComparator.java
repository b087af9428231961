package app.pay;

import com.melvalia.xmeet.bean.LikeGoodsReesponse;

import kotlin.jvm.internal.Intrinsics;

import java.util.Comparator;

// Orders the first-purchase product first, then marked goods, then "five2", then by ascending amount
public final class LikeGoodsComparator implements Comparator {
    public static final LikeGoodsComparator INSTANCE = new LikeGoodsComparator();

    @Override
    public final int compare(Object obj, Object obj2) {
        LikeGoodsReesponse likeGoodsReesponse = (LikeGoodsReesponse) obj;
        LikeGoodsReesponse likeGoodsReesponse2 = (LikeGoodsReesponse) obj2;
        int i;
        try {
            BuyController buyController = BuyController.INSTANCE;
            boolean z = false;
            // Each step tests the left argument first, so when both are first-purchase goods the
            // result is -1.
            if (Intrinsics.areEqual((Object) likeGoodsReesponse.getOriginId(), (Object) "com.funme.lite.first")) {
                i = -1;
            } else {
                if (Intrinsics.areEqual((Object) likeGoodsReesponse2.getOriginId(), (Object) "com.funme.lite.first")) {
                    i = 1;
                } else {
                    Integer mark = likeGoodsReesponse.getMark();
                    if (mark != null && mark.intValue() == 1) {
                        z = true;
                    }
                    if (z) {
                        i = -1;
                    } else {
                        Integer mark2 = likeGoodsReesponse2.getMark();
                        if (mark2 != null && mark2.intValue() == 1) {
                            z = true;
                        }
                        if (z) {
                            i = 1;
                        } else {
                            if (Intrinsics.areEqual((Object) likeGoodsReesponse.getOriginId(), (Object) "com.funme.lite.five2")) {
                                i = -1;
                            } else {
                                if (Intrinsics.areEqual((Object) likeGoodsReesponse2.getOriginId(), (Object) "com.funme.lite.five2")) {
                                    i = 1;
                                } else {
                                    // For example, amounts 3 and 5 give -2, so the smaller amount
                                    // sorts first.
                                    return (int) (likeGoodsReesponse.getAmount() - likeGoodsReesponse2.getAmount());
                                }
                            }
                        }
                    }
                }
            }
            return i;
        } catch (Exception unused) {
            return 0;
        }
    }
}
