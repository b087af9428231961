/*
 * Runnable that reports SUCCESS to a SkuDetailsListener with a null details list rather than an
 * empty one.
 */
package app.billing;

public final class SkuDetailsNotifier implements Runnable {
    public final SkuDetailsListener listener;

    public SkuDetailsNotifier(SkuDetailsListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onSkuDetailsResult(BillingResultCodes.SUCCESS, null);
    }
}
