/*
 * Click handler that shows loading, then subscribes to the applyMeteStar request for the current
 * user's id. It passes SignUpFailureAction and SignUpErrorAction as the request's one- and
 * two-argument callbacks, and both of them hide the loading again.
 */
package app.invite;

import android.view.View;

import com.melvalia.xmeet.fs.MeetNewSkinStarSiignUpActivity;
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest;

import app.chat.callback.RequestHelper;
import app.friend.UserShowInfo;

public final class SignUpClickListener implements View.OnClickListener {
    public final MeetNewSkinStarSiignUpActivity activity;
    
    public SignUpClickListener(final MeetNewSkinStarSiignUpActivity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public final void onClick(final View view) {
        final MeetNewSkinStarSiignUpActivity activity = this.activity;
        activity.showLoading();
        // A new FunmeBaseRequest is built on each click, and the user id is read at click time
        // rather than when the listener was built.
        RequestHelper.subscribeRequest(activity.getApiService().applyMeteStar(new FunmeBaseRequest(), UserShowInfo.companion.getInstance().getUserId()), null, null, true, new SignUpFailureAction(activity), new SignUpErrorAction(activity));
    }
}
