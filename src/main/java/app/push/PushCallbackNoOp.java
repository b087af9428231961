/*
 * Shared Runnable that, when run, asks PushNotifier to show its pending alert.
 */
package app.push;

public final class PushCallbackNoOp implements Runnable {
    public static final PushCallbackNoOp instance = new PushCallbackNoOp();

    @Override
    public final void run() {
        PushNotifier.INSTANCE.showPendingAlert();
    }
}
