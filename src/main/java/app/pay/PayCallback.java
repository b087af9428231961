package app.pay;

import app.billing.BillingResult;
import app.billing.ConsumeListener;

/**
 * Told how consuming the purchase of one product ended.
 */
public abstract class PayCallback implements ConsumeListener {
    public final String productId;

    public PayCallback(String productId) {
        this.productId = productId;
    }

    public abstract void onConsumeResult(BillingResult billingResult, String purchaseToken);
}
