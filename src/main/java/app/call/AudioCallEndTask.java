/*
 * When the session is still in state 7, ends a voice call in a fixed order and does nothing in any
 * other state. It finishes the call, saves it as the last call with type 0, and reports it if it
 * was a match. It then sets state 0, credits a completed voice-call task for long calls, resets
 * the session, notifies every listener and closes the session.
 */
package app.call;

import app.friend.MeTaskManager;
import com.app.core.call.engine.CallEventListener;
import app.telrinex.TelriNexManager;

import java.util.Iterator;

public final class AudioCallEndTask implements Runnable {
    public final CallSession call;

    public AudioCallEndTask(CallSession callSession) {
        this.call = callSession;
    }

    @Override
    public void run() {
        CallSession call = this.call;
        if (call.callState == 7) {
            // Read before the session is finished and reset, so the final hang-up notice carries
            // this call's channel even if the reset changes it.
            String channelId = call.callSource;
            call.finishVoiceCall();
            CallSession session = this.call;
            session.upDataLastCallRecord(session.peerUserId, 0, session.callDurationMs);
            if (this.call.matchMode == 1) {
                CallReporter.COMPANION.reportMatchCall(this.call.callDurationMs, this.call.getMatchInfo());
            }
            this.call.setState(0);
            // only calls of at least 11 seconds count
            if (this.call.callDurationMs >= 11000L) {
                MeTaskManager.COMPANION.getInstance().onVoiceCallCompleted();
            }
            // Runs only after the record update and the duration check, because both read
            // callDurationMs. For example, 12 000 ms passes the 11 000 ms check before the reset.
            this.call.resetCall();
            this.call.setInCall(false);
            Iterator<CallEventListener> iterator = this.call.callListeners.iterator();
            while (iterator.hasNext()) {
                iterator.next().onCallEnded();
            }
            this.call.onCallClosed();
            TelriNexManager.getInstance().onVoiceCallHungUp(channelId);
        }
    }
}
