/*
 * One-argument callback that ignores its argument and marks the current user as a star in the
 * shared UserShowInfo instance. It then sets the activity's currentState to 1, applies the views
 * for that state and shows a success toast.
 */
package app.invite;

import com.funme.lite.R;
import com.melvalia.xmeet.fs.MeetNewSkinStarSiignUpActivity;

import app.chat.callback.RequestHelper;
import app.friend.UserShowInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SignUpSuccessAction extends Lambda implements Function1 {
    public final MeetNewSkinStarSiignUpActivity activity;
    
    public SignUpSuccessAction(final MeetNewSkinStarSiignUpActivity activity) {
        super(1);
        this.activity = activity;
    }
    
    @Override
    public Object invoke(final Object result) {
        // Unlike SignUpFailureAction and SignUpErrorAction, this callback does not call
        // hideLoading.
        UserShowInfo.companion.getInstance().setLikuStar(true);
        this.activity.currentState = 1;
        this.activity.applyStateViews(1);
        RequestHelper.showResToast(this.activity, R.string.star_sign_up_success, 0, 2, (Object)null);
        return Unit.INSTANCE;
    }
}
