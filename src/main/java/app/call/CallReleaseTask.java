/*
 * Defers CallSession.release on the given session until this task is run.
 */
package app.call;

public final class CallReleaseTask implements Runnable {
    public final CallSession call;

    public CallReleaseTask(CallSession callSession) {
        this.call = callSession;
    }

    @Override
    public void run() {
        CallSession.release(call);
    }
}
