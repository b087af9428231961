package app.videochat;

import android.content.Context;

import com.melvalia.xmeet.im.message.bean.CustomMessage;

import app.chat.gift.GiftManager;
import app.ui.base.BasePresenter;

/**
 * Presenter contract for the video chat screen, bound to a VideoChatView.
 */
public interface VideoChatCallback extends BasePresenter<VideoChatView> {
    void sendCustomMessage(String str, CustomMessage customMessage);

    /**
     * Variant of sendCustomMessage that also takes a GiftManager.GiftCallback.
     */
    void sendCustomMessageWithCallback(String str, CustomMessage customMessage, GiftManager.GiftCallback giftCallback);

    void showGiftPanel(Context context);

    void showGiftPanelAt(Context context, int i);
}
