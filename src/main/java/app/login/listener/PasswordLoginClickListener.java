/*
 * On tap, records a tracking event, shows the loading indicator and sends the typed user id and
 * password as an auth request through the activity's API service. PasswordLoginResultHandler gets
 * the reply and PasswordErrorHandler gets the failure.
 */
package app.login.listener;

import android.view.View;
import android.widget.EditText;

import com.melvalia.xmeet.bean.FunPWRequest;
import com.melvalia.xmeet.login.ui.MeetNewSkinLoginnPWActivity;

import d.Ooo.OO.api.FunmeApi;
import app.chat.callback.RequestHelper;
import d.Ooo.OO.track.BaseTrackData;
import app.res2.ViewIds;

import kotlin.jvm.internal.Intrinsics;

public final class PasswordLoginClickListener implements View.OnClickListener {
    public final MeetNewSkinLoginnPWActivity activity;

    public PasswordLoginClickListener(MeetNewSkinLoginnPWActivity meetNewSkinLoginnPWActivity) {
        this.activity = meetNewSkinLoginnPWActivity;
    }

    @Override
    public final void onClick(View view) {
        MeetNewSkinLoginnPWActivity activity = this.activity;

        int i = MeetNewSkinLoginnPWActivity.RESERVED_CODE;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        BaseTrackData baseTrackData = new BaseTrackData();
        baseTrackData.operateCode = "c000_login_id_cc";
        RequestHelper.trackEvent(baseTrackData);
        // Loading is shown before the request is sent; nothing in this listener hides it again, so
        // that is left to the two handlers.
        activity.showLoading();
        // Field text is read as it is, with no trimming or empty check, so a blank id or password
        // is still sent. apiService.getValue yields the FunmeApi instance used for the call.
        RequestHelper.sendRequest$default(((FunmeApi) activity.apiService.getValue()).thirdPartyAuth(new FunPWRequest(((EditText) activity._$_findCachedViewById(ViewIds.et_user_id)).getText().toString(), ((EditText) activity._$_findCachedViewById(ViewIds.et_user_pw)).getText().toString())), null, null, false, new PasswordLoginResultHandler(activity), new PasswordErrorHandler(activity), 4);
    }
}
