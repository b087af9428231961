/*
 * Click listener on the star sign-up screen that submits the application. It calls
 * confirmMeetStarApply with an empty FunmeBaseRequest and the current user id from UserProfile,
 * then hands that call to RequestHelper.request$default along with the activity and a
 * SignUpSuccessAction.
 */
package app.invite;

import android.view.View;

import com.melvalia.xmeet.fs.MeetNewSkinStarSiignUpActivity;
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest;

import app.chat.callback.RequestHelper;
import app.friend.UserProfile;

import kotlin.jvm.internal.Intrinsics;

public final class StarSignUpClickListener implements View.OnClickListener {
    public final MeetNewSkinStarSiignUpActivity activity;

    public StarSignUpClickListener(MeetNewSkinStarSiignUpActivity meetNewSkinStarSiignUpActivity) {
        this.activity = meetNewSkinStarSiignUpActivity;
    }

    @Override
    public final void onClick(View view) {
        MeetNewSkinStarSiignUpActivity meetNewSkinStarSiignUpActivity = this.activity;
        MeetNewSkinStarSiignUpActivity companion = MeetNewSkinStarSiignUpActivity.Companion;
        Intrinsics.checkNotNullParameter(meetNewSkinStarSiignUpActivity, "this$0");
        // SignUpSuccessAction is built with the same activity instance that hosts the request.
        RequestHelper.request$default(meetNewSkinStarSiignUpActivity.getApiService().confirmMeetStarApply(new FunmeBaseRequest(), UserProfile.Companion.getInstance().getUserId()), null, meetNewSkinStarSiignUpActivity, true, new SignUpSuccessAction(meetNewSkinStarSiignUpActivity), null, 16);
    }
}
