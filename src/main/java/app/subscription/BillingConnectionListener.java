package app.subscription;

import app.pay.SubscriptionProductIds;

import app.billing.a;
import app.billing.c_2;
import app.billing.h_2;
import app.billing.ooO;

import i.n.m_2;

import java.util.ArrayList;

public final class BillingConnectionListener implements a {

    public final SubsManager owner;

    public BillingConnectionListener(SubsManager owner) {
        this.owner = owner;
    }

    @Override
    public void O(c_2 billingResult) {
        // Any non-zero o_4 skips the product query.
        if (billingResult.o_4 == 0) {
            ArrayList list = new ArrayList<>();
            m_2.OoO(list, SubscriptionProductIds.subscriptionIds);
            SubsManager subsManager = this.owner;
            ArrayList list2 = new ArrayList<>(list);

            // Without a purchaseListener no query runs, and skuDetailsList keeps its previous
            // contents.
            ooO client = subsManager.purchaseListener;

            // Queries the subscription products once billing is ready
            if (client != null) {
                h_2 params = new h_2();
                params.o = "subs";
                params.O = list2;
                // The handler replaces skuDetailsList with the returned details.
                client.oo(params, new PurchasesQueryHandler(subsManager));

            }
        }
    }

    @Override
    public void oo() {
    }

}
