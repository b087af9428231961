/*
 * Comparator for MeetDressPrice entries that places diamond prices before any other currency and
 * sorts prices within one currency by ascending time.
 */
package decoration.ui;

import com.melvalia.xmeet.bean.MeetDressPrice;

import java.util.Comparator;

import kotlin.jvm.internal.Intrinsics;

public final class PriceComparator implements Comparator {
    @Override
    public final int compare(Object o1, Object o2) {
        MeetDressPrice o1Price = (MeetDressPrice) o1;
        MeetDressPrice o2Price = (MeetDressPrice) o2;

        // Returned whenever o1 is not placed first, including on equal times, so compare never
        // returns 0; e.g. times 30 and 7 in one currency give 1, which puts 7 first.
        int comparisonResult = 1;
        int defaultIndex = DecorationBuyDialog.DEFAULT_INDEX;

        Intrinsics.checkNotNullParameter(o1Price, "o1");
        Intrinsics.checkNotNullParameter(o2Price, "o2");

        // Same currency: ordered by time; otherwise diamond prices come first
        return (Intrinsics.areEqual(o1Price.getCurrency(), o2Price.getCurrency())
                ? o1Price.getTime() >= o2Price.getTime()
                : !Intrinsics.areEqual(o1Price.getCurrency(), "diamond")) ? comparisonResult : -1;
    }

    // Instance field of PriceComparator class
    public static final PriceComparator INSTANCE = new PriceComparator();
}
