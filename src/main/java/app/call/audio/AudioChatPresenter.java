package app.call.audio;

import com.melvalia.xmeet.im.message.bean.CustomMessage;

import app.ui.base.BaseView;

/**
 * Callbacks for call screen events: gifts, gift requests, hang-up, video layout, duration and
 * lifecycle.
 */
public interface AudioChatPresenter extends BaseView {
    boolean isVideoShown();

    void onGiftReceived(CustomMessage message);

    void onHangUp();

    void updateVideoLayout(int surfaceWidth, int surfaceHeight, boolean isLandscape, boolean swapLayout);

    void onGiftRequest(CustomMessage message);

    /**
     * The duration is in milliseconds.
     */
    void updateCallDuration(long callDurationMs);

    void onCallEnded();

    void onResume2();

    void onCallConnected();

    void onCallAnswered();

    void onCallCanceled();

    /** The peer's profile arrived: the screen shows it. */
    void onPreviewInfoLoaded();

    void showLoadFailed();

    /** The call engine failed: shown as a failed load, the screen closes. */
    default void onCallError() {
        showLoadFailed();
    }
}
