/*
 * Reacts to the billing client's connection state: once setup succeeds, it asks the owner's
 * billing client for details of every subscription product id, and a PurchasesQueryHandler stores
 * the answer in the owner's skuDetailsList.
 */
package app.subscription;

import app.pay.SubscriptionProductIds;

import app.billing.BillingStateCallback;
import app.billing.BillingResult;
import app.billing.SkuDetailsParams;
import app.billing.BillingClientBase;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;

public final class BillingConnectionListener implements BillingStateCallback {

    public final SubsManager owner;

    public BillingConnectionListener(SubsManager owner) {
        this.owner = owner;
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        // Any non-zero responseCode skips the product query.
        if (billingResult.responseCode == 0) {
            ArrayList productIds = new ArrayList<>();
            CollectionsKt.addAll(productIds, SubscriptionProductIds.subscriptionIds);
            SubsManager subsManager = this.owner;
            // The ids are copied into a fresh list for the request, and the owner's client is read
            // at this moment, so a null client means no query and no later retry from this
            // listener.
            ArrayList skuList = new ArrayList<>(productIds);

            BillingClientBase client = subsManager.purchaseListener;

            // Queries the subscription products once billing is ready
            if (client != null) {
                SkuDetailsParams params = new SkuDetailsParams();
                params.skuType = "subs";
                params.skuList = skuList;
                client.querySkuDetails(params, new PurchasesQueryHandler(subsManager));

            }
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
    }

}
