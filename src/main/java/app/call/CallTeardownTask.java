/*
 * Defers CallSession.release on the given session until this task is run.
 */
package app.call;

public final class CallTeardownTask implements Runnable {
    public final CallSession call;

    public CallTeardownTask(CallSession callSession) {
        this.call = callSession;
    }

    @Override
    public void run() {
        CallSession.release(call);
    }
}
