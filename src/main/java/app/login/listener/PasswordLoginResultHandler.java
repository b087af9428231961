/*
 * Kotlin one-argument function that takes a password login response. A response with a client id
 * sets up the account SDK with it and returns the response to the calling activity; a missing
 * client id shows an error dialog instead.
 */
package app.login.listener;

import android.content.Intent;

import com.funme.lite.R;
import com.melvalia.xmeet.bean.MeetPWResponse;
import com.melvalia.xmeet.login.ui.MeetNewSkinLoginnPWActivity;

import app.account.AccountHelper;
import app.ui.dialog3.SingleButtonDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PasswordLoginResultHandler extends Lambda<Unit> implements Function1<MeetPWResponse, Unit> {
    public final MeetNewSkinLoginnPWActivity activity;

    public PasswordLoginResultHandler(MeetNewSkinLoginnPWActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Unit invoke(MeetPWResponse response) {
        // Hiding comes before the checks, so a null response also clears the indicator and then
        // does nothing more.
        this.activity.hideLoading();
        if (response != null) {
            // Returning early keeps the activity open with the dialog showing.
            if (response.getClient_id() == null) {
                MeetNewSkinLoginnPWActivity self = this.activity;
                SingleButtonDialog dlg = MeetNewSkinLoginnPWActivity.getLoadingDialog(self);
                dlg.setMessage(self.getString(R.string.e6));
                MeetNewSkinLoginnPWActivity.getLoadingDialog(self).show();
                return Unit.INSTANCE;
            }
            AccountHelper helper = AccountHelper.instance;
            String clientId = response.getClient_id();
            helper.initAccountSdk(clientId);
            MeetNewSkinLoginnPWActivity self = this.activity;
            Intent intent = new Intent();
            intent.putExtra("pw", response);
            // The caller gets result code 200 and finds the response under the key pw; finish then
            // delivers that result.
            self.setResult(200, intent);
            this.activity.finish();
        }
        return Unit.INSTANCE;
    }
}
