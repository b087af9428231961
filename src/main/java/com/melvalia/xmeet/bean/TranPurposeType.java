package com.melvalia.xmeet.bean;

/**
 * String constants for transaction purposes: product purchase, VCOIN recharge and product
 * subscription; only INSTANCE exists.
 */
public final class TranPurposeType {
    public static final String product = "PRODUCT_PURCHASE";
    public static final String vcoin = "VCOIN_RECHARGE";
    public static final String subs = "PRODUCT_SUBSCRIPTION";
    public static final TranPurposeType INSTANCE = new TranPurposeType();

    private TranPurposeType() {
    }
}
