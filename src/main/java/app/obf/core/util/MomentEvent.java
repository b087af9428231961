package app.obf.core.util;

import com.melvalia.xmeet.bean.MeetMoment;

/**
 * Without equals or hashCode, two events wrapping the same moment stay distinct.
 */
public final class MomentEvent {
    public final MeetMoment moment;
    public MomentEvent(MeetMoment moment) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(moment, "moment");
        this.moment = moment;
    }
}
