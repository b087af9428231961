/*
 * Runnable that delivers a loaded product details list to the listener of a FunmeSubsConnect;
 * SkuDetailsQueryListener posts it on the TaskExecutor handler. The listener is read at run time,
 * and a null listener drops the list.
 */
package app.subscription;

import com.melvalia.xmeet.sub.FunmeSubsConnect;

import java.util.List;

/**
 * 将商品详情分发给监听者
 */
public final class SkuDetailsDispatch implements Runnable {
    public final FunmeSubsConnect connect;
    public final List skuDetails;

    public SkuDetailsDispatch(FunmeSubsConnect connect, List skuDetails) {
        this.connect = connect;
        this.skuDetails = skuDetails;
    }

    @Override
    public final void run() {
        FunmeSubsConnect connect = this.connect;
        List skuDetails = this.skuDetails;
        FunmeSubsConnect.SubscriptionListener listener = connect.listener;
        if (listener != null) {
            listener.onSkuDetailsLoaded(skuDetails);
        }

    }
}
