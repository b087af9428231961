/*
 * Hands each owned purchase from a purchase query to PayManager.handlePurchase with onUpdated
 * false, so it is recorded as restored rather than freshly bought.
 */
package app.pay;

import com.android.billingclient.api.Purchase;

import app.billing.BillingResult;
import app.billing.PurchasesListener;

import java.util.List;

public class RestoreListener implements PurchasesListener {

    public final PayManager payManager;

    public RestoreListener(PayManager payManager) {
        this.payManager = payManager;
    }

    @Override
    public void onPurchasesResult(BillingResult result, List<Purchase> purchasesList) {
        for (Purchase purchase : purchasesList) {
            payManager.handlePurchase(purchase, false);
        }
    }
}
