/*
 * Forwards a remote media event, fixed at construction, to the session. Value 3 calls
 * onRemoteStopped, 4 calls onRemoteResumed, and any other value is ignored.
 */
package app.call;

public final class CallControlTask implements Runnable {
    public final int state;
    public final CallSession call;

    public CallControlTask(int i, CallSession callSession) {
        this.state = i;
        this.call = callSession;
    }

    @Override
    public final void run() {
        int state = this.state;
        CallSession call = this.call;
        if (state != 3) {
            if (state == 4) {
                CallSession.onRemoteResumed(call);
            }
        } else {
            CallSession.onRemoteStopped(call);
        }
    }
}
