/*
 * When run, calls CallSession.onPeerJoined only if the session is in state 7, and otherwise does
 * nothing.
 */
package app.call;

public final class CallTimeoutTask implements Runnable {
    public final CallSession call;

    public CallTimeoutTask(CallSession callSession) {
        this.call = callSession;
    }

    @Override
    public void run() {
        CallSession call = this.call;
        if (call.callState == 7) {
            CallSession.onPeerJoined(call);
        }
    }
}
