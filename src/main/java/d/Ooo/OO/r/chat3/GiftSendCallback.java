/*
 * Turns a gift-send result code into a boolean and reports it through the stored ResultCallback.
 * Code 1 sends the stored message's pending gift. Code 4 sets that message's gift status to 1 and
 * hides the view's spinner. Codes 1 and 4 report true, and every other code reports false. The
 * message passed to onResult is ignored, so only the message given to the constructor is used.
 */
package d.Ooo.OO.r.chat3;

import com.melvalia.xmeet.chat.presenter.ChatPresenter;
import com.melvalia.xmeet.im.custom.GiftBean;
import com.melvalia.xmeet.im.message.bean.CustomMessage;

import app.chat.callback.ChatHelperKt;
import d.Ooo.OO.r.chat2.ChatPageListView;
import app.chat.gift.GiftManager;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class GiftSendCallback implements GiftManager.GiftCallback {
    public final ChatPresenter.ResultCallback callback;
    public final CustomMessage message;
    public final ChatPresenter presenter;

    public GiftSendCallback(ChatPresenter chatPresenter, CustomMessage customMessage, ChatPresenter.ResultCallback resultCallback) {
        this.presenter = chatPresenter;
        this.message = customMessage;
        this.callback = resultCallback;
    }

    @Override
    public void onResult(int i, CustomMessage customMessage, float f) {
        int defaultId = 0;
        if (i == 1) {
            CustomMessage sentMessage = this.message;
            GiftBean gift = sentMessage.getGift();
            // Code 1 needs the stored message to carry a gift; a null gift throws here before
            // anything is sent or reported.
            Intrinsics.checkNotNull(gift);
            // A gift ID that is not a number makes toIntOrNull return null, so 0 is sent instead:
            // "12" gives 12 and "abc" gives 0.
            Integer giftId = StringsKt.toIntOrNull(gift.getGiftID());
            ChatHelperKt.sendPendingGift(this.presenter, sentMessage, giftId != null ? giftId.intValue() : defaultId);
            this.callback.onResult(true);
        } else if (i != 4) {
            this.callback.onResult(false);
        } else {
            this.message.upDataGiftStatus(1);
            ChatPageListView chatListView = (ChatPageListView) this.presenter.view;
            if (chatListView != null) {
                chatListView.hideSpinner();
            }
            this.callback.onResult(true);
        }
    }
}
