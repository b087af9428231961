/*
 * Runnable that reports SUCCESS to a PurchasesListener together with the shared
 * ReadOnlyList.EMPTY, so the listener gets a non-null empty list.
 */
package app.billing;

import app.billing.internal.ReadOnlyList;

public final class PurchaseHistoryNotifier implements Runnable {
    public final PurchasesListener listener;

    public PurchaseHistoryNotifier(PurchasesListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onPurchasesResult(BillingResultCodes.SUCCESS, ReadOnlyList.EMPTY);
    }
}
