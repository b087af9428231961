/*
 * Wraps an optional delegate gift callback. It forwards each result to the delegate first, then
 * reacts in the chat screen, and on every path ends by hiding the view's loading indicator. Code 1
 * appends the returned message to the chat, code 11 shows one toast, and any other code shows a
 * different toast.
 */
package d.Ooo.OO.r.chat3;

import android.widget.Toast;

import com.funme.lite.R;
import com.melvalia.xmeet.chat.presenter.ChatPresenter;
import com.melvalia.xmeet.im.message.bean.CustomMessage;

import app.chat.callback.ChatHelperKt;
import d.Ooo.OO.r.chat2.ChatPageListView;
import app.chat.gift.GiftManager;
import app.ui.base.BaseView;
import app.util.ViewExtKt;
import kotlin.jvm.internal.Intrinsics;

public final class GiftToastCallback implements GiftManager.GiftCallback {
    public final GiftManager.GiftCallback delegate;
    public final ChatPresenter presenter;

    public GiftToastCallback(GiftManager.GiftCallback giftCallback, ChatPresenter chatPresenter) {
        this.delegate = giftCallback;
        this.presenter = chatPresenter;
    }

    @Override
    public void onResult(int i, CustomMessage customMessage, float f) {
        GiftManager.GiftCallback giftCallback = this.delegate;
        if (giftCallback != null) {
            // The received float is not passed on; 0.0f is sent in its place along with the code
            // and the message.
            ChatHelperKt.notifyGiftResult(giftCallback, i, customMessage, 0.0f, 4, null);
        }
        if (i == 1) {
            ChatPresenter chatPresenter = this.presenter;
            // A code-1 result must carry a message: a null one throws here, before it is appended
            // and before loading is hidden.
            Intrinsics.checkNotNull(customMessage);
            ChatSenderKt.appendMessage(chatPresenter, customMessage);
        } else if (i != 11) {
            Toast.makeText(this.presenter.activity, ViewExtKt.getAppString(R.string.avv), 0).show();
        } else {
            Toast.makeText(this.presenter.activity, ViewExtKt.getAppString(R.string.yn), 0).show();
        }
        BaseView chatListView = (ChatPageListView) this.presenter.view;
        if (chatListView != null) {
            chatListView.hideLoading();
        }
    }
}
