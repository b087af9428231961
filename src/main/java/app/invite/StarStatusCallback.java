/*
 * Callback that turns a FunMeetsStarInfoResponse into the sign-up screen's state by writing a
 * value to the activity's currentState and then calling applyStateViews with that same value. With
 * star status -3, the audit status is narrowed to 3, 4 or 5, and any other value becomes 0. Any
 * other star status copies the audit status straight across, and a resulting state of 1 also marks
 * the stored profile as a star user.
 */
package app.invite;

import com.melvalia.xmeet.bean.FunMeetsStarInfoResponse;
import com.melvalia.xmeet.fs.MeetNewSkinStarSiignUpActivity;

import app.friend.UserProfile;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class StarStatusCallback extends Lambda implements Function1 {
    public final MeetNewSkinStarSiignUpActivity activity;

    public StarStatusCallback(MeetNewSkinStarSiignUpActivity meetNewSkinStarSiignUpActivity) {
        super(1);
        this.activity = meetNewSkinStarSiignUpActivity;
    }

    @Override
    public Object invoke(Object response) {
        // Default kept when the response is null. A null response reads as star status 0, takes
        // the else branch and leaves currentState at -1.
        int auditStatus = -1;
        // Star status -3: the audit status picks state 3, 4 or 5, anything else falls back to 0
        if ((((FunMeetsStarInfoResponse) response) != null ? ((FunMeetsStarInfoResponse) response).getStarStatus() : 0) == -3) {
            if (response != null) {
                auditStatus = ((FunMeetsStarInfoResponse) response).getAuditStatus();
            }
            if (auditStatus != 3) {
                if (auditStatus != 4) {
                    if (auditStatus != 5) {
                        MeetNewSkinStarSiignUpActivity activity = this.activity;
                        activity.currentState = 0;
                        activity.applyStateViews(0);
                    } else {
                        MeetNewSkinStarSiignUpActivity activity = this.activity;
                        activity.currentState = 5;
                        activity.applyStateViews(5);
                    }
                } else {
                    MeetNewSkinStarSiignUpActivity activity = this.activity;
                    activity.currentState = 4;
                    activity.applyStateViews(4);
                }
            } else {
                MeetNewSkinStarSiignUpActivity activity = this.activity;
                activity.currentState = 3;
                activity.applyStateViews(3);
            }
        } else {
            MeetNewSkinStarSiignUpActivity activity = this.activity;
            if (response != null) {
                auditStatus = ((FunMeetsStarInfoResponse) response).getAuditStatus();
            }
            // Example: star status 2 with audit status 7 gives currentState 7, while in the -3
            // branch the same 7 would become 0.
            activity.currentState = auditStatus;
            MeetNewSkinStarSiignUpActivity current = this.activity;
            current.applyStateViews(current.currentState);
            // The flag is only set to true, and only when it is not already set; no branch here
            // clears it.
            if (this.activity.currentState == 1 && !UserProfile.Companion.getInstance().isStarUser()) {
                UserProfile.Companion.getInstance().setStarUser(true);
            }
        }
        return Unit.INSTANCE;
    }
}
