package decoration.ui;

import com.melvalia.xmeet.bean.MeetDressPPrice;

import kotlin.jvm.internal.Intrinsics;

import java.util.Comparator;

// 同币种按时长升序，不同币种时钻石在前
public final class DressItemPriceComparator implements Comparator {
    public static final DressItemPriceComparator instance = new DressItemPriceComparator();

    @Override
    public final int compare(Object obj1, Object obj2) {
        MeetDressPPrice meetDressPPrice = (MeetDressPPrice) obj1;
        MeetDressPPrice meetDressPPrice2 = (MeetDressPPrice) obj2;
        Intrinsics.checkNotNullParameter(meetDressPPrice, "o1");
        Intrinsics.checkNotNullParameter(meetDressPPrice2, "o2");
        // Never returns 0. Equal times give 1, and two different non-diamond currencies give 1 for
        // whichever comes first.
        return (Intrinsics.areEqual(meetDressPPrice.getCurrency(),
                meetDressPPrice2.getCurrency()) ? meetDressPPrice.getTime() >= meetDressPPrice2.getTime() : !Intrinsics.areEqual(
                        meetDressPPrice.getCurrency(), "diamond")) ? 1 : -1;
    }
}
