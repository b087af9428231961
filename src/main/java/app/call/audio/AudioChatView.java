package app.call.audio;

import android.content.Context;

import com.melvalia.xmeet.im.message.bean.CustomMessage;

import app.chat.gift.GiftManager;
import app.ui.base.BasePresenter;

/**
 * Operations for showing the call screen and sending custom messages to the peer of the call.
 */
public interface AudioChatView extends BasePresenter<AudioChatPresenter> {
    void showCallViewWithType(Context context, int type);

    void sendMessageWithCallback(String peerUserId, CustomMessage customMessage, GiftManager.GiftCallback callback);

    void showCallView(Context context);

    void onSendMessage(String peerUserId, CustomMessage customMessage);

    /** The names the call screen uses: the recharge dialog of the given type. */
    default void showRecharge(Context context, int type) {
        showCallViewWithType(context, type);
    }

    /** Refuses the gift the peer asked for. */
    default void refuseGiftRequest(String peerUserId, CustomMessage customMessage) {
        onSendMessage(peerUserId, customMessage);
    }

    /** A gift paid for in a special way opens the subscription screen. */
    default void showSpecialGiftPay(Context context) {
        showCallView(context);
    }

    /** Sends the gift the peer asked for. */
    default void sendRequestedGift(String peerUserId, CustomMessage customMessage, GiftManager.GiftCallback callback) {
        sendMessageWithCallback(peerUserId, customMessage, callback);
    }
}
