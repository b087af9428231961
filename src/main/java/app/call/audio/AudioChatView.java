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
}
