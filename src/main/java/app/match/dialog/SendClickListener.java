/*
 * Handles taps on the send button by choosing one of several ways to deliver the typed text to the
 * matched user. Users with gender2 equal to 1 send a paid message handled by SendResultListener.
 * Other users send a chat card if BagManager holds one. Failing that, they send a paid message
 * whose success callback deducts assets, or, when the balance check fails, they get the purchase
 * dialog. Every path first disables the send button, and each outcome re-enables it, so a second
 * tap cannot start a parallel send.
 */
package app.match.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.melvalia.xmeet.im.message.bean.TextMessage;

import app.bag.BagManager;
import app.chat.util.ChatCardSender;
import app.chat.util.PaidMessageSender;
import app.friend.PriceScaleManager;
import app.friend.UserProfile;
import app.friend.Wallet;
import app.chat.im.ImManager;
import app.pay.BuyController;
import app.res2.ViewIds;
import app.util.ViewExtKt;

public final class SendClickListener implements View.OnClickListener {
    public final MatchDialog dialog;

    public SendClickListener(MatchDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        MatchDialog dialog = this.dialog;
        CharSequence text = ((EditText)dialog.findViewById(ViewIds.et_input)).getText();
        boolean empty;
        // Null or zero-length text counts as empty, and empty text makes the tap do nothing.
        if (text != null && text.length() != 0) {
            empty = false;
        } else {
            empty = true;
        }

        // A disabled button means a send is already in progress, so the tap is ignored.
        if (!empty && ((ImageView)dialog.findViewById(ViewIds.iv_send)).isEnabled()) {
            ((ImageView)dialog.findViewById(ViewIds.iv_send)).setEnabled(false);
            ViewExtKt.logInfo(dialog, "配对用户的id:" + dialog.userInfo.getUserId());
            if (UserProfile.Companion.getInstance().getGender2() == 1) {
                PaidMessageSender.INSTANCE.sendPaidMessage(String.valueOf(dialog.userInfo.getUserId()), ((EditText)dialog.findViewById(ViewIds.et_input)).getText().toString(), new SendResultListener(dialog));
            } else if (BagManager.instance.hasProp("chat_card", 1)) {
                ImManager.Companion imManager = ImManager.Companion;
                TextMessage message = ImManager.getAdvancedMsgListener().createTextMessage(((EditText)dialog.findViewById(ViewIds.et_input)).getText().toString());
                ChatCardSender.sendChatCard$default(ChatCardSender.INSTANCE, message, String.valueOf(dialog.userInfo.getUserId()), null, 0, null, null, new MessageSendCallback(dialog), null, true, 176);
            } else {
                float balance = Wallet.COMPANION.getInstance().totalBalance();
                PriceScaleManager priceScale = PriceScaleManager.instance;
                // Example: a balance of 10 with getSendPrice() of -15 sums to -5, so the buy
                // dialog opens. With a price of -8 the sum is 2, and the message is sent.
                if (balance + priceScale.getSendPrice() >= 0.0F) {
                    PaidMessageSender.INSTANCE.sendPaidMessage(String.valueOf(dialog.userInfo.getUserId()), ((EditText)dialog.findViewById(ViewIds.et_input)).getText().toString(), new DeductAssetsCallback(dialog));
                } else {
                    ((ImageView)dialog.findViewById(ViewIds.iv_send)).setEnabled(true);
                    BuyController buyController = BuyController.INSTANCE;
                    Context context = dialog.getContext();
                    buyController.showBuyDialog(context, priceScale.getSendPrice(), 1);
                }
            }
        }

    }
}
