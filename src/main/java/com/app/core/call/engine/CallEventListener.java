package com.app.core.call.engine;

/**
 * Events of a call as the call screens see them; registered with CallSession.addListener.
 */
public interface CallEventListener {
    void onCallError();

    void onConnectionLost();

    void onRemoteUserLeft();

    void onCallTimeChanged(long durationMs);

    void onCallConnected();

    void onCallEnded();

    void onRemoteUserJoined();

    void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed);
}
