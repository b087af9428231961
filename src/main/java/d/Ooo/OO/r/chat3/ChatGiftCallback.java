/*
 * Receives a gift result and hands its code and message, with the presenter, to a
 * GiftMessageAppendTask that runs on the presenter activity's UI thread; the float argument is not
 * used.
 */
package d.Ooo.OO.r.chat3;

import com.melvalia.xmeet.chat.presenter.ChatPresenter;
import com.melvalia.xmeet.im.message.bean.CustomMessage;

import app.chat.gift.GiftManager;

public final class ChatGiftCallback implements GiftManager.GiftCallback {
    public final ChatPresenter presenter;

    public ChatGiftCallback(ChatPresenter chatPresenter) {
        this.presenter = chatPresenter;
    }

    @Override
    public void onResult(int i, CustomMessage customMessage, float f) {
        ChatPresenter chatPresenter = this.presenter;
        chatPresenter.activity.runOnUiThread(new GiftMessageAppendTask(i, chatPresenter, customMessage));
    }
}
