/*
 * Callback for purchase history results; the result is annotated non-null and the list nullable.
 */
package app.billing;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.Purchase;

import java.util.List;

public interface PurchaseHistoryListener {
    void onPurchaseHistoryResult(@NonNull BillingResult result, @Nullable List<Purchase> purchaseHistoryRecordList);
}
