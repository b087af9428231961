/*
 * Callback that receives a billing result and a purchase list; both parameters are annotated
 * non-null.
 */
package app.billing;

import androidx.annotation.NonNull;

import com.android.billingclient.api.Purchase;

import java.util.List;

public interface PurchasesListener {
    void onPurchasesResult(@NonNull BillingResult result, @NonNull List<Purchase> purchases);
}
