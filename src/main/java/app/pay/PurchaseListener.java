/*
 * Callback contract for a purchase that ends in cancellation, failure with a message, or success.
 */
package app.pay;

public interface PurchaseListener {
    void onCancel();

    void onFailure(String message);

    void onSuccess(String orderId, String purchaseToken);
}
