/*
 * Callable that asks the billing service for a buy intent for one sku and type. It returns the
 * service's result unchanged, so the caller can extract the intent from it. A RemoteException
 * propagates to whoever invokes call.
 */
package app.billing;

import android.os.Bundle;
import android.os.RemoteException;

import java.util.concurrent.Callable;

public final class GetBuyIntentTask implements Callable {
    public final BillingClientImpl billingClient;
    public final int apiVersion;
    public final String sku;
    public final String type;
    public final BillingFlowParams params;
    public final Bundle extras;

    public GetBuyIntentTask(
            BillingClientImpl billingClient,
            int apiVersion,
            String sku,
            String type,
            BillingFlowParams params,
            Bundle extras) {
        this.billingClient = billingClient;
        this.apiVersion = apiVersion;
        this.sku = sku;
        this.type = type;
        this.params = params;
        this.extras = extras;
    }

    @Override
    public Object call() throws RemoteException {
        // The apiVersion comes from the constructor, so the caller chooses the service version.
        // The fourth argument is fixed to null, and the stored extras go last.
        return billingClient.service.getBuyIntentExtraParams(apiVersion, billingClient.context.getPackageName(), sku, type, null, extras);
    }
}
