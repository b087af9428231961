/*
 * Stateless comparator for LikeGoodsReesponse items, shared through INSTANCE, whose rules run as a
 * cascade in which the first rule matching either side decides the order. An exception raised
 * inside the try, for example by a null item or a getter, yields 0, so that pair counts as equal.
 */
package app.pay;

import com.melvalia.xmeet.bean.LikeGoodsReesponse;

import kotlin.jvm.internal.Intrinsics;

import java.util.Comparator;

// Orders the first-purchase product first, then marked goods, then "five2", then by ascending amount
public final class LikeGoodsComparator implements Comparator {
    public static final LikeGoodsComparator INSTANCE = new LikeGoodsComparator();

    @Override
    public final int compare(Object left, Object right) {
        LikeGoodsReesponse leftGoods = (LikeGoodsReesponse) left;
        LikeGoodsReesponse rightGoods = (LikeGoodsReesponse) right;
        int result;
        try {
            BuyController buyController = BuyController.INSTANCE;
            boolean isMarked = false;
            if (Intrinsics.areEqual(leftGoods.getOriginId(), "com.funme.lite.first")) {
                result = -1;
            } else {
                if (Intrinsics.areEqual(rightGoods.getOriginId(), "com.funme.lite.first")) {
                    result = 1;
                } else {
                    Integer mark = leftGoods.getMark();
                    // A mark counts only when it equals 1; null or any other value is treated as
                    // unmarked.
                    if (mark != null && mark.intValue() == 1) {
                        isMarked = true;
                    }
                    if (isMarked) {
                        result = -1;
                    } else {
                        Integer mark2 = rightGoods.getMark();
                        if (mark2 != null && mark2.intValue() == 1) {
                            isMarked = true;
                        }
                        if (isMarked) {
                            result = 1;
                        } else {
                            if (Intrinsics.areEqual(leftGoods.getOriginId(), "com.funme.lite.five2")) {
                                result = -1;
                            } else {
                                if (Intrinsics.areEqual(rightGoods.getOriginId(), "com.funme.lite.five2")) {
                                    result = 1;
                                } else {
                                    // Falls back to the difference of amounts cast to int, so a
                                    // negative result puts the left item first. For example,
                                    // amounts 300 and 500 give -200.
                                    return (int) (leftGoods.getAmount() - rightGoods.getAmount());
                                }
                            }
                        }
                    }
                }
            }
            return result;
        } catch (Exception unused) {
            return 0;
        }
    }
}
