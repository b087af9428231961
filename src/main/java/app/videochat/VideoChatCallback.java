package app.videochat;

import android.content.Context;

import com.melvalia.xmeet.im.message.bean.CustomMessage;

import app.chat.gift.GiftManager;
import app.ui.base.BasePresenter;

/**
 * Presenter contract for the video chat screen, bound to a VideoChatView.
 */
public interface VideoChatCallback extends BasePresenter<VideoChatView> {
    void sendCustomMessage(String peerUserId, CustomMessage customMessage);

    /**
     * Variant of sendCustomMessage that also takes a GiftManager.GiftCallback.
     */
    void sendCustomMessageWithCallback(String peerUserId, CustomMessage customMessage, GiftManager.GiftCallback giftCallback);

    void showGiftPanel(Context context);

    void showGiftPanelAt(Context context, int type);

    /** The names the call screen uses: the recharge dialog of the given type. */
    default void showRecharge(Context context, int type) {
        showGiftPanelAt(context, type);
    }

    /** Refuses the gift the peer asked for. */
    default void refuseRequestGift(String peerUserId, CustomMessage customMessage) {
        sendCustomMessage(peerUserId, customMessage);
    }

    /** A gift paid for in a special way opens the subscription screen. */
    default void openSpecialGift(Context context) {
        showGiftPanel(context);
    }

    /** Sends the gift the peer asked for. */
    default void sendRequestGift(String peerUserId, CustomMessage customMessage, GiftManager.GiftCallback callback) {
        sendCustomMessageWithCallback(peerUserId, customMessage, callback);
    }
}
