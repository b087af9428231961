/*
 * Holds one non-null MeetMomeent. It overrides no equals or hashCode, so instances compare by
 * identity.
 */
package app.obf.core.util;

import com.melvalia.xmeet.bean.MeetMomeent;

public final class MomentEvent {
    public final MeetMomeent moment;
    public MomentEvent(MeetMomeent moment) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(moment, "moment");
        this.moment = moment;
    }
}
