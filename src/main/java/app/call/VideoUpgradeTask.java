/*
 * For a session in state 8, switches to HD video at most once, guarded by hdApplied. It calls
 * onPeerJoined every time it runs in that state, and does nothing in any other state.
 */
package app.call;

import app.rtc.VideoQuality;

public final class VideoUpgradeTask implements Runnable {
    public final CallSession call;

    public VideoUpgradeTask(CallSession callSession) {
        this.call = callSession;
    }

    @Override
    public void run() {
        CallSession call = this.call;
        if (call.callState == 8) {
            if (!call.hdApplied) {
                call.hdApplied = true;
                call.switchVideoQuality(VideoQuality.HD);
            }
            CallSession.onPeerJoined(this.call);
        }
    }
}
