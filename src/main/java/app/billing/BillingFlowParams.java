/*
 * Holds a purchase request built through Builder: callers set the builder's public fields, then
 * build() checks that a SkuDetails list was given and passes the fields into final ones.
 */
package app.billing;

import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;

/**
 * What to buy (the first of skuDetailsList) and the account identifiers that come back on the
 * purchase.
 */
public final class BillingFlowParams {
    public final ArrayList<SkuDetails> skuDetailsList;
    public final String obfuscatedAccountId;
    public final String obfuscatedProfileId;

    BillingFlowParams(Builder builder) {
        // The built object keeps the builder's list reference rather than a copy, so later changes
        // to that list show through here.
        this.skuDetailsList = builder.skuDetailsList;
        this.obfuscatedAccountId = builder.obfuscatedAccountId;
        this.obfuscatedProfileId = builder.obfuscatedProfileId;
    }

    public static final class Builder {
        public ArrayList<SkuDetails> skuDetailsList;
        public String obfuscatedAccountId;
        public String obfuscatedProfileId;

        public BillingFlowParams build() {
            // A null or empty list fails with IllegalArgumentException; the account and profile
            // ids may stay null.
            if (skuDetailsList == null || skuDetailsList.isEmpty()) {
                throw new IllegalArgumentException("SkuDetails must be provided.");
            }
            return new BillingFlowParams(this);
        }
    }
}
