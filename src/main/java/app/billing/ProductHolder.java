/*
 * Mutable holder for a product id; AcknowledgeTask sends this value as the identifier to
 * acknowledge.
 */
package app.billing;

public final class ProductHolder {
    public String productId;
}
