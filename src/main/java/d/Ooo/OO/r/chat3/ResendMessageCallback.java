/*
 * Listener for resending one chat message: success and error each post a matching runnable for the
 * presenter and the original message to the UI thread, then log the outcome; progress updates are
 * ignored.
 */
package d.Ooo.OO.r.chat3;

import app.util.Logger2;
import app.im.api.MessageSender;
import com.melvalia.xmeet.chat.presenter.ChatPresenter;
import com.melvalia.xmeet.im.message.bean.IMMessage;

// 重发消息回调
public final class ResendMessageCallback implements MessageSender.SendListener {
    public final ChatPresenter presenter;
    public final IMMessage message;

    public ResendMessageCallback(ChatPresenter presenter, IMMessage message) {
        this.presenter = presenter;
        this.message = message;
    }

    @Override
    public void onSent(IMMessage sent) {
        // The runnable gets the originally stored message, not the sent instance passed to this
        // method.
        this.presenter.activity.runOnUiThread(new ResendSuccessRunnable(this.presenter, this.message));
        Logger2.LogPrinter.logInfo("about_chat", "重发消息成功");
    }

    @Override
    public void onProgress(int progress) {
    }

    @Override
    public void onError(int code, String error) {
        this.presenter.activity.runOnUiThread(new ResendFailedRunnable(this.presenter, this.message));
        Logger2.LogPrinter.logInfo("about_chat", "重发消息失败");
    }
}
