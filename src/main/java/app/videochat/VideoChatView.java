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

    void updateCallInfo(int giftId, int quantity, boolean comboMode, boolean overlayOnly);

    /** The peer's video joined: the surfaces are bound again ([uid] may be 0: the call's own is read). */
    void onRemoteUserJoined(int uid);

    /** The call failed: a tip, then the screen closes. */
    void showError();

    /** A gift could not be sent during the call. */
    void showGGiftError();

    // The call engine's events (CallEventListener), as the screen takes them.

    default void onRemoteUserJoined() {
        onRemoteUserJoined(0);
    }

    default void onCallConnected() {
        startCall();
    }

    default void onCallError() {
        showError();
    }

    default void onConnectionLost() {
        showError();
    }

    /** The peer left: the call is closed. */
    default void onRemoteUserLeft() {
        showCallView();
    }

    default void onCallTimeChanged(long durationMs) {
        setElapsedTime(durationMs / 1000);
    }

    /** The remote video of [uid] changed state: the surfaces are bound again. */
    default void updateLocation(int uid) {
        onRemoteUserJoined(uid);
    }
}
