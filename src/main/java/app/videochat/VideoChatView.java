package app.videochat;

import com.melvalia.xmeet.im.message.bean.CustomMessage;

import app.ui.base.BaseView;

/**
 * What the video chat presenter drives. GiftMessageRunnable checks isGiftShowing before replaying
 * an incoming gift.
 */
public interface VideoChatView extends BaseView {
    void setCallState(int i);

    void clearGift();

    void dismiss();

    void hideCallView();

    boolean isGiftShowing();

    void onCallEnded();

    void setElapsedTime(long j);

    void showCallView();

    void showGiftMessage(CustomMessage customMessage);

    void showGiftRequest(CustomMessage customMessage);

    void startCall();

    void updateCallInfo(int i, int i2, boolean z, boolean z2);
}
