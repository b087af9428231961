/*
 * Stores the result of the ban query in BanChecker's four static end times, reading keys 1 to 4 of
 * the returned map as Long values.
 */
package app.image;

import kotlin.jvm.internal.Lambda;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BanUpdateCallback extends Lambda implements Function1 {
    public static final BanUpdateCallback INSTANCE = new BanUpdateCallback();

    public BanUpdateCallback() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        Map map = (Map) obj;
        Long one = map != null ? (Long) map.get(1) : null;
        // A null map or a missing key stores 0, which is neither the -1 nor the Long.MIN_VALUE
        // marker. That type then counts as loaded and not active, unless TimeSync reports a
        // negative time.
        BanChecker.banEndTimeOne = one != null ? one : 0L;
        Long two = map != null ? (Long) map.get(2) : null;
        BanChecker.banEndTimeTwo = two != null ? two : 0L;
        Long three = map != null ? (Long) map.get(3) : null;
        BanChecker.banEndTimeThree = three != null ? three : 0L;
        Long four = map != null ? (Long) map.get(4) : null;
        BanChecker.banEndTimeFour = four != null ? four : 0L;
        return Unit.INSTANCE;
    }
}
