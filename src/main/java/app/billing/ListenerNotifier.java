/*
 * Runnable that delivers a BillingResult, with a null purchase list, to the purchases listener
 * held by the client's broadcast receiver. If no listener is registered, the result is dropped and
 * only a warning is logged.
 */
package app.billing;

import app.billing.internal.BillingUtils;

public final class ListenerNotifier implements Runnable {
    public final BillingClientImpl billingClient;
    public final BillingResult result;

    public ListenerNotifier(BillingClientImpl billingClient, BillingResult result) {
        this.billingClient = billingClient;
        this.result = result;
    }

    @Override
    public void run() {
        if (billingClient.broadcastManager.receiver.purchasesListener != null)
            billingClient.broadcastManager.receiver.purchasesListener.onPurchasesResult(result, null);
        else
            BillingUtils.logWarn("BillingClient", "No valid listener is set in BroadcastManager");
    }
}
