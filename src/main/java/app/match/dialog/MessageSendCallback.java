/*
 * Receives the result of the chat-card message that SendClickListener sends when the user holds a
 * chat_card prop and is not on the gender2 == 1 path. Success shows a toast, re-enables the send
 * button and dismisses the dialog. An error shows another toast and re-enables the button, so the
 * dialog stays open for a retry.
 */
package app.match.dialog;

import android.widget.ImageView;
import android.widget.Toast;

import com.funme.lite.R;
import com.melvalia.xmeet.im.message.bean.IMMessage;

import app.im.api.MessageSender;
import app.res2.ViewIds;
import app.util.ViewExtKt;

public final class MessageSendCallback implements MessageSender.SendListener {
    public final MatchDialog dialog;

    public MessageSendCallback(MatchDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSent(IMMessage message) {
        Toast.makeText(this.dialog.getContext(), ViewExtKt.getAppString(R.string.asx), 0).show();
        ((ImageView)this.dialog.findViewById(ViewIds.iv_send)).setEnabled(true);
        this.dialog.dismiss();
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        // errorCode and errorMsg are not shown; the user sees only the generic failure string.
        Toast.makeText(this.dialog.getContext(), ViewExtKt.getAppString(R.string.aoo), 0).show();
        ((ImageView)this.dialog.findViewById(ViewIds.iv_send)).setEnabled(true);
    }

    @Override
    public void onProgress(int progress) {}
}
