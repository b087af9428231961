package app.subscription;

import app.billing.c_2;
import app.billing.i_2;

import java.util.List;

public final class PurchasesQueryHandler implements i_2 {

    public final SubsManager owner;

    public PurchasesQueryHandler(SubsManager owner) {
        this.owner = owner;
    }

    /**
     * A zero o_4 with a non-empty list replaces skuDetailsList wholesale. A null or empty list, or
     * any other o_4, keeps the previous details.
     */
    @Override
    public final void o(c_2 billingResult, List skuDetails){

        SubsManager subsManager = this.owner;
        if (billingResult.o_4 == 0) {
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
