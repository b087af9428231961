/*
 * Handles the send-code button on the phone login screen. It checks the typed number against
 * VerifyCodeLimiter and a marker file, and blocks with a toast when neither allows the request.
 * Otherwise it disables the button and asks the presenter to register the account for login, using
 * the full number and the stored phone code.
 */
package app.login.listener;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.funme.lite.R;
import com.melvalia.xmeet.login.ui.FunNewSkinLogiinActivity;

import app.common.view.CommonHelpers;
import app.account.model.AuthType;
import app.chat.callback.RequestHelper;
import app.verify.VerifyCodeLimiter;
import app.login.contract.LoginPresenter;
import app.res2.ViewIds;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

import java.io.File;

public final class SendCodeClickListener implements View.OnClickListener {
    public final FunNewSkinLogiinActivity activity;

    public SendCodeClickListener(FunNewSkinLogiinActivity funNewSkinLogiinActivity) {
        this.activity = funNewSkinLogiinActivity;
    }

    @Override
    public final void onClick(View view) {
        FunNewSkinLogiinActivity activity = this.activity;

        Intrinsics.checkNotNullParameter(activity, "this$0");
        // A marker file in the app's private storage lets the request through regardless of the check
        if (!VerifyCodeLimiter.Companion.forPhone(((EditText) activity._$_findCachedViewById(ViewIds.et_phone)).getText().toString()).isLimited() && !CommonHelpers.fileExists(CommonHelpers.appendStringString(new StringBuilder().append(activity.getFilesDir().getPath()), File.separator, "no_limit_verify_code_159357.txt"))) {
            RequestHelper.showToast$default(activity, R.string.t1, 0, 2, null);
            return;
        }
        ((ImageView) activity._$_findCachedViewById(ViewIds.bt_code)).setEnabled(false);
        // If no presenter is attached, the button stays disabled and no request is sent.
        LoginPresenter loginPresenter = (LoginPresenter) activity.presenter;
        if (loginPresenter != null) {
            // Joins the displayed prefix text and the typed number with no separator; for example,
            // +44 and 7700 give +447700.
            String phone = new StringBuilder().append(((TextView) activity._$_findCachedViewById(ViewIds.tv_phone_code)).getText()).append(((EditText) activity._$_findCachedViewById(ViewIds.et_phone)).getText()).toString();
            String phoneCode = activity.phoneCode;
            // A phoneCode that was never set throws here, after the button has already been
            // disabled.
            Intrinsics.checkNotNull(phoneCode);
            loginPresenter.registerAccount(phone, phoneCode, AuthType.LOGIN);
        }
    }
}
