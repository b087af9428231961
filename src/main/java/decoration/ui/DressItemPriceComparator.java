/*
 * Sorts dress prices: two prices in the same currency compare by time, shorter first, and across
 * currencies a "diamond" price comes before the other.
 */
package decoration.ui;

import com.melvalia.xmeet.bean.MeetDressPrice;

import kotlin.jvm.internal.Intrinsics;

import java.util.Comparator;

// 同币种按时长升序，不同币种时钻石在前
public final class DressItemPriceComparator implements Comparator {
    public static final DressItemPriceComparator instance = new DressItemPriceComparator();

    @Override
    public final int compare(Object o1, Object o2) {
        // E.g. a diamond price against one in another currency: currencies differ and the first is
        // diamond, so -1 puts it ahead; swapped gives 1.
        MeetDressPrice first = (MeetDressPrice) o1;
        MeetDressPrice second = (MeetDressPrice) o2;
        Intrinsics.checkNotNullParameter(first, "o1");
        Intrinsics.checkNotNullParameter(second, "o2");
        // Never returns 0. Equal times give 1, and two different non-diamond currencies give 1 for
        // whichever comes first.
        return (Intrinsics.areEqual(first.getCurrency(),
                second.getCurrency()) ? first.getTime() >= second.getTime() : !Intrinsics.areEqual(
                        first.getCurrency(), "diamond")) ? 1 : -1;
    }
}
