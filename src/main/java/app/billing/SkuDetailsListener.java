/*
 * Deprecated callback for sku details queries; the details list is annotated nullable and may
 * arrive as null.
 */
package app.billing;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

@Deprecated
public interface SkuDetailsListener {
    void onSkuDetailsResult(@NonNull BillingResult result, @Nullable List<SkuDetails> skuDetailsList);
}
