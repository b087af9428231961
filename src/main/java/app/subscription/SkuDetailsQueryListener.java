/*
 * Receives the Play Billing product details query result. On success it replaces the shared list
 * held by SubsManager, stores the list on the connection, and posts a SkuDetailsDispatch so the
 * connection's listener is told on the handler's thread. Any other result is only logged.
 */
package app.subscription;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.melvalia.xmeet.sub.FunmeSubsConnect;

import app.base.util.LogExt;
import app.image.TaskExecutor;

import java.util.List;

import org.jetbrains.annotations.NotNull;

//实现接口 得到list<sku,price>信息
public final class SkuDetailsQueryListener implements SkuDetailsResponseListener {
    public final FunmeSubsConnect connect;

    public SkuDetailsQueryListener(FunmeSubsConnect connect) {
        this.connect = connect;
    }

    @Override
    public final void onSkuDetailsResponse(@NotNull BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        FunmeSubsConnect connect = this.connect;
        //查询成功时保存商品详情
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null && !skuDetailsList.isEmpty()) {
            LogExt.debug(connect, "Subscription", "query sku = " + skuDetailsList);

            SubsManager manager = SubsManager.Companion.getInstance();
            // Clearing and refilling keeps the same list object, so anything already holding
            // SubsManager's list sees the new contents.
            manager.skuDetailsList.clear();
            manager.skuDetailsList.addAll(skuDetailsList);
            connect.skuDetailsList = skuDetailsList;
            // 通知监听者
            TaskExecutor.getInstance();
            SkuDetailsDispatch dispatch = new SkuDetailsDispatch(connect, skuDetailsList);
            TaskExecutor.handler.post(dispatch);
        } else {
            LogExt.error(connect, "Subscription", "querySkuDetails error code = " + billingResult.getResponseCode() + ", msg = " + billingResult.getDebugMessage() + ", skuList = " + skuDetailsList);
        }
    }
}
