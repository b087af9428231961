package app.billing;

/**
 * Told how connecting to the billing service ended, and when the connection is lost.
 */
public interface BillingStateCallback {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
