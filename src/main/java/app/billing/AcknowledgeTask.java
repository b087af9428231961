/*
 * Acknowledges a purchase through the billing service on whatever executor runs this Callable,
 * then reports the outcome to a SubscriptionPurchaseHandler. Any exception while building the
 * request or making the remote call is logged and turned into REQUEST_FAILED. Otherwise the
 * response Bundle's code and debug message are copied into a new BillingResult. Either way the
 * listener is called once, and call returns null.
 */
package app.billing;

import android.os.Bundle;

import app.billing.internal.BillingUtils;
import app.subscription.SubscriptionPurchaseHandler;

import java.util.concurrent.Callable;

public final class AcknowledgeTask implements Callable {
    public final BillingClientImpl billingClient;
    public final ProductHolder tokenHolder;
    public final SubscriptionPurchaseHandler listener;

    public AcknowledgeTask(BillingClientImpl billingClient, ProductHolder tokenHolder, SubscriptionPurchaseHandler listener) {
        this.billingClient = billingClient;
        this.tokenHolder = tokenHolder;
        this.listener = listener;
    }

    @Override
    public Object call() {
        Bundle result;
        try {
            String packageName = billingClient.context.getPackageName();
            Bundle extraParams = new Bundle();
            extraParams.putString("playBillingLibraryVersion", billingClient.libraryVersion);
            // Sends API version 9, the holder's productId as the purchase identifier, and a Bundle
            // that carries the library version.
            result = billingClient.service.acknowledgePurchase(9, packageName, tokenHolder.productId, extraParams);
        } catch (Exception e) {
            BillingUtils.logError("BillingClient", "Error acknowledge purchase!", e);
            listener.handleBillingResult(BillingResultCodes.REQUEST_FAILED);
            return null;
        }
        int responseCode = BillingUtils.getResponseCode(result, "BillingClient");
        String debugMessage = BillingUtils.getDebugMessage(result, "BillingClient");
        BillingResult billingResult = new BillingResult();
        billingResult.responseCode = responseCode;
        billingResult.debugMessage = debugMessage;
        listener.handleBillingResult(billingResult);
        return null;
    }
}
