package app.subscription;

import app.billing.BillingResult;
import app.billing.SkuDetailsListener;

import java.util.List;

public final class PurchasesQueryHandler implements SkuDetailsListener {

    public final SubsManager owner;

    public PurchasesQueryHandler(SubsManager owner) {
        this.owner = owner;
    }

    /**
     * A zero responseCode with a non-empty list replaces skuDetailsList wholesale. A null or empty list, or
     * any other responseCode, keeps the previous details.
     */
    @Override
    public final void onSkuDetailsResult(BillingResult billingResult, List skuDetails){

        SubsManager subsManager = this.owner;
        if (billingResult.responseCode == 0) {
                boolean isEmpty;
                if (skuDetails != null && !skuDetails.isEmpty()) {
                    isEmpty = false;
                } else {
                    isEmpty = true;
                }

            if (!isEmpty) {
                subsManager.skuDetailsList.clear();
                subsManager.skuDetailsList.addAll(skuDetails);
            }

        }

    }

}
