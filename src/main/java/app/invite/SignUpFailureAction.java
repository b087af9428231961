/*
 * One-argument callback that ignores its argument and hides loading. It then sets the activity's
 * currentState to 3, applies the views for that state and shows the submitted toast.
 */
package app.invite;

import com.funme.lite.R;
import com.melvalia.xmeet.fs.MeetNewSkinStarSiignUpActivity;

import app.chat.callback.RequestHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SignUpFailureAction extends Lambda implements Function1 {
    public final MeetNewSkinStarSiignUpActivity activity;
    
    public SignUpFailureAction(final MeetNewSkinStarSiignUpActivity activity) {
        super(1);
        this.activity = activity;
    }
    
    @Override
    public Object invoke(final Object result) {
        this.activity.hideLoading();
        // The field and the views are both set to 3, so the stored state and the screen agree.
        this.activity.currentState = 3;
        this.activity.applyStateViews(3);
        RequestHelper.showResToast(this.activity, R.string.star_sign_up_submitted, 0, 2, (Object)null);
        return Unit.INSTANCE;
    }
}
