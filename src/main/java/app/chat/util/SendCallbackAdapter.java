/*
 * Adapts the IM SendListener to a PaidSendCallback. A send error becomes onFailed and a completed
 * send becomes onSuccess, while progress updates are ignored. The error code and text are not
 * passed on. With a null callback, every outcome is silently dropped.
 */
package app.chat.util;

import com.melvalia.xmeet.im.message.bean.IMMessage;

import app.im.api.MessageSender.SendListener;
import kotlin.jvm.internal.Intrinsics;

public final class SendCallbackAdapter implements SendListener {
    public final PaidMessageSender.PaidSendCallback callback;

    public SendCallbackAdapter(PaidMessageSender.PaidSendCallback paidSendCallback) {
        this.callback = paidSendCallback;
    }

    @Override
    public void onError(int code, String error) {
        Intrinsics.checkNotNullParameter(error, "error");
        PaidMessageSender.PaidSendCallback paidSendCallback = this.callback;
        if (paidSendCallback != null) {
            paidSendCallback.onFailed();
        }
    }

    @Override
    public void onProgress(int progress) {
    }

    @Override
    public void onSent(IMMessage message) {
        PaidMessageSender.PaidSendCallback paidSendCallback = this.callback;
        if (paidSendCallback != null) {
            paidSendCallback.onSuccess();
        }
    }
}
