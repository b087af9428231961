/*
 * One-argument callback for a punishment info response that stores the response's end time in
 * UserSession.punishEndTime. It then tells onChecked whether the current time has reached that end
 * time. UserSession.isSocializeBanned later compares against the same stored value.
 */
package app.moment.draft;

import com.melvalia.xmeet.bean.FunPunishmentInfoResponse;

import app.friend.UserTimeTracker;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PunishmentChecker extends Lambda implements Function1 {
    public final Function1<Boolean, Unit> onChecked;
    
    public PunishmentChecker(final Function1<? super Boolean, Unit> onChecked) {
        super(1);
        this.onChecked = (Function1<Boolean, Unit>)onChecked;
    }
    
    @Override
    public Object invoke(final Object result) {
        final FunPunishmentInfoResponse response = (FunPunishmentInfoResponse)result;
        // A null response stores 0, so with any non-negative current time the check passes and
        // onChecked gets true.
        long endTime = 0L;
        if (response != null) {
            endTime = response.getEndTime();
        }
        UserSession.punishEndTime = endTime;
        // false while the punishment has not ended yet
        if (UserTimeTracker.instance.getCurrentTime() < UserSession.punishEndTime) {
            this.onChecked.invoke(false);
        }
        else {
            this.onChecked.invoke(true);
        }
        return Unit.INSTANCE;
    }
}
