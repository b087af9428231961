/*
 * Handles resending a verification code from the code-entry screen for the phone number the
 * activity already holds. After the same limiter and marker-file check as the login screen, it
 * starts the countdown timer and asks the presenter to register the account for login. It then
 * records a resend tracking event.
 */
package app.login.listener;

import android.view.View;

import com.funme.lite.R;
import com.melvalia.xmeet.login.ui.MeetNewSkinLoginnVCActivity;

import app.common.view.CommonHelpers;
import app.account.model.AuthType;
import app.chat.callback.RequestHelper;
import app.verify.VerifyCodeLimiter;
import app.login.contract.LoginPresenter;
import d.Ooo.OO.track.BaseTrackData;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;

public final class VerifyCodeSendClickListener implements View.OnClickListener {
    public final MeetNewSkinLoginnVCActivity activity;

    public VerifyCodeSendClickListener(MeetNewSkinLoginnVCActivity meetNewSkinLoginnVCActivity) {
        this.activity = meetNewSkinLoginnVCActivity;
    }

    @Override
    public final void onClick(View view) {
        MeetNewSkinLoginnVCActivity activity = this.activity;

        Intrinsics.checkNotNullParameter(activity, "this$0");
        String phoneNumber = activity.phoneNumber;
        // A missing phone number throws here, before any check runs.
        Intrinsics.checkNotNull(phoneNumber);
        // A marker file in the app's private storage lets the request through regardless of the check
        if (!VerifyCodeLimiter.Companion.forPhone(phoneNumber).isLimited() && !CommonHelpers.fileExists(CommonHelpers.appendStringString(new StringBuilder().append(activity.getFilesDir().getPath()), File.separator, "no_limit_verify_code_159357.txt"))) {
            RequestHelper.showToast$default(activity, R.string.t1, 0, 2, null);
            return;
        }
        // The countdown starts even when no presenter is attached, so the timer can run with no
        // request sent.
        activity.getCountDownTimer().start();
        LoginPresenter loginPresenter = (LoginPresenter) activity.presenter;
        if (loginPresenter != null) {
            String phoneCode = activity.phoneCode;
            // Built from the stored phoneCode and phoneNumber fields. A null phoneCode would be
            // appended as the text null, but the next line throws first in that case.
            String phone = new StringBuilder().append(phoneCode).append(activity.phoneNumber).toString();
            Intrinsics.checkNotNull(phoneCode);
            loginPresenter.registerAccount(phone, phoneCode, AuthType.LOGIN);
        }
        // Tracking runs after the request step whether or not a presenter existed.
        BaseTrackData baseTrackData = new BaseTrackData();
        baseTrackData.operateCode = "c000_start_verification_code_again";
        RequestHelper.trackEvent(baseTrackData);
    }
}
