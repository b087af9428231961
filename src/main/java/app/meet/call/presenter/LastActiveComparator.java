/*
 * Orders MeetUserShoowInfo entries by getLast_active_time. Both arguments must be non-null, since
 * checkNotNull throws otherwise.
 */
package app.meet.call.presenter;

import com.melvalia.xmeet.bean.MeetUserShoowInfo;

import java.util.Comparator;

import kotlin.jvm.internal.Intrinsics;

/* Sorts by last active time, most recent first. */
public final class LastActiveComparator implements Comparator {
    @Override
    public int compare(Object o, Object o1) {
        MeetUserShoowInfo first = (MeetUserShoowInfo) o;
        MeetUserShoowInfo second = (MeetUserShoowInfo) o1;
        Intrinsics.checkNotNull(first);
        long lastActiveTime = first.getLast_active_time();
        Intrinsics.checkNotNull(second);
        // Example: times 100 and 200 return 1, placing 200 first; equal times return 0.
        if (lastActiveTime < second.getLast_active_time()) {
            return 1;
        }
        return first.getLast_active_time() > second.getLast_active_time() ? -1 : 0;
    }
}
