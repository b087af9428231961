/*
 * Holds the details of one purchase between the billing flow and server verification. User,
 * transaction, product and amount are fixed at construction, while token and order id stay mutable
 * so they can be filled in once the purchase arrives. Equality, hashing and the text form cover
 * all six fields, so changing the token or order id also changes equality and the hash.
 */
package app.pay;

import kotlin.jvm.internal.Intrinsics;

public final class PurchaseInfo {
    public final String userId;
    public final String tranId;
    public String purchaseToken;
    public final String productId;
    public final String amount;
    public String orderId;

    /**
     * Every argument must be non-null, since Kotlin's parameter check throws otherwise. Callers
     * pass empty strings for values not yet known.
     */
    public PurchaseInfo(String userId, String tranId, String purchaseToken, String productId, String amount, String orderId) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(tranId, "tranId");
        Intrinsics.checkNotNullParameter(purchaseToken, "purchaseToken");
        Intrinsics.checkNotNullParameter(productId, "productId");
        Intrinsics.checkNotNullParameter(amount, "amount");
        Intrinsics.checkNotNullParameter(orderId, "orderId");
        this.userId = userId;
        this.tranId = tranId;
        this.purchaseToken = purchaseToken;
        this.productId = productId;
        this.amount = amount;
        this.orderId = orderId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof PurchaseInfo)) return false;
        PurchaseInfo that = (PurchaseInfo) obj;
        if (!Intrinsics.areEqual(this.userId, that.userId)) return false;
        if (!Intrinsics.areEqual(this.tranId, that.tranId)) return false;
        if (!Intrinsics.areEqual(this.purchaseToken, that.purchaseToken)) return false;
        if (!Intrinsics.areEqual(this.productId, that.productId)) return false;
        if (!Intrinsics.areEqual(this.amount, that.amount)) return false;
        if (!Intrinsics.areEqual(this.orderId, that.orderId)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the six field hashes in declaration order with multiplier 31, relying on the
        // non-null values the constructor checks.
        int hash = this.userId.hashCode();
        hash = hash * 31 + this.tranId.hashCode();
        hash = hash * 31 + this.purchaseToken.hashCode();
        hash = hash * 31 + this.productId.hashCode();
        hash = hash * 31 + this.amount.hashCode();
        hash = hash * 31 + this.orderId.hashCode();
        return hash;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("PurchaseInfo(userId=").append(this.userId).append(", tranId=").append(this.tranId).append(", purchaseToken=").append(this.purchaseToken).append(", productId=").append(this.productId).append(", amount=").append(this.amount).append(", orderId=").append(this.orderId).append(')');
        return builder.toString();
    }
}
