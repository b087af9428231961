/*
 * Receives the paid-message result for users on the gender2 == 1 path of SendClickListener.
 * Success shows a toast, re-enables the send button and dismisses the dialog. Failure shows
 * another toast and re-enables the button, leaving the dialog open. Unlike DeductAssetsCallback,
 * it sends no deduction request.
 */
package app.match.dialog;

import android.widget.ImageView;
import android.widget.Toast;

import com.funme.lite.R;

import app.chat.util.PaidMessageSender;
import app.res2.ViewIds;
import app.util.ViewExtKt;

public final class SendResultListener implements PaidMessageSender.PaidSendCallback {
    public final MatchDialog dialog;

    public SendResultListener(MatchDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSuccess() {
        Toast.makeText(this.dialog.getContext(), ViewExtKt.getAppString(R.string.asx), 0).show();
        ((ImageView)this.dialog.findViewById(ViewIds.iv_send)).setEnabled(true);
        this.dialog.dismiss();
    }

    @Override
    public void onFailed() {
        Toast.makeText(this.dialog.getContext(), ViewExtKt.getAppString(R.string.aoo), 0).show();
        ((ImageView)this.dialog.findViewById(ViewIds.iv_send)).setEnabled(true);
    }
}
