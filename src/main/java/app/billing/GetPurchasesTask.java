/*
 * Callable that fetches owned purchases of one type from the billing service at API version 3,
 * passing the stored token and null as the last argument. The raw result is returned, and a
 * RemoteException propagates.
 */
package app.billing;

import android.os.RemoteException;

import java.util.concurrent.Callable;

public final class GetPurchasesTask implements Callable {
    public final BillingClientImpl billingClient;
    public final String token;
    public final String type;

    public GetPurchasesTask(BillingClientImpl billingClient, String token, String type) {
        this.billingClient = billingClient;
        this.token = token;
        this.type = type;
    }

    @Override
    public Object call() throws RemoteException {
        return billingClient.service.getPurchases(3, billingClient.context.getPackageName(), token, type, null);
    }
}
