/*
 * Runnable that reports SUCCESS to a SubscriptionPurchaseHandler, the same callback type
 * AcknowledgeTask uses for its outcome.
 */
package app.billing;

import app.subscription.SubscriptionPurchaseHandler;

public final class ResultNotifier implements Runnable {
    public final SubscriptionPurchaseHandler listener;

    public ResultNotifier(SubscriptionPurchaseHandler listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.handleBillingResult(BillingResultCodes.SUCCESS);
    }
}
