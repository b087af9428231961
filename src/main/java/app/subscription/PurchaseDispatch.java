/*
 * Runnable that hands one billing Purchase to the listener of a FunmeSubsConnect. The listener is
 * read when run executes, not when the task is built, so if it is null by then the purchase is
 * dropped.
 */
package app.subscription;

import com.android.billingclient.api.Purchase;
import com.melvalia.xmeet.sub.FunmeSubsConnect;

public final class PurchaseDispatch implements Runnable {
    public final FunmeSubsConnect connect;
    public final Purchase purchase;

    public PurchaseDispatch(FunmeSubsConnect connect, Purchase purchase) {
        this.connect = connect;
        this.purchase = purchase;
    }

    @Override
    public final void run() {
        FunmeSubsConnect connect = this.connect;
        Purchase purchase = this.purchase;
        FunmeSubsConnect.SubscriptionListener listener = connect.listener;
        if (listener != null) {
            listener.onPurchaseSuccess(purchase);
        }

    }
}
