/*
 * Handles the result of acknowledging a Play Billing purchase. On success it logs, then looks up
 * the SkuDetails of the purchase's first SKU in the connection's skuDetailsList. When those
 * details are found, it reports revenue to AppsFlyer and EventTracker. In every success case it
 * posts a PurchaseDispatch for the purchase on TaskExecutor's main handler, whether or not details
 * were found. handleBillingResult lets the app's own billing client feed the same path by
 * rebuilding its result as a Play Billing BillingResult.
 */
package app.subscription;

import android.text.TextUtils;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.appsflyer.AppsFlyerLib;
import com.melvalia.xmeet.mvpframework.base.BaseApplication;
import com.melvalia.xmeet.sub.FunmeSubsConnect;

import app.account.EventTracker;
import app.util.ViewExtKt;
import app.friend.UserProfile;
import app.image.TaskExecutor;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;

import kotlin.collections.CollectionsKt;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;

public final class SubscriptionPurchaseHandler implements AcknowledgePurchaseResponseListener {

    public final FunmeSubsConnect connect;
    public final Purchase purchase;

    public SubscriptionPurchaseHandler(FunmeSubsConnect connect, Purchase purchase) {
        this.connect = connect;
        this.purchase = purchase;
    }

    /** The same result as the in-tree billing client gives it (AcknowledgeTask, ResultNotifier). */
    public final void handleBillingResult(app.billing.BillingResult result) {
        // Only the response code and the debug message are copied into the rebuilt result.
        onAcknowledgePurchaseResponse(BillingResult.newBuilder().setResponseCode(result.responseCode).setDebugMessage(result.debugMessage).build());
    }

    /**
     * A non-zero response code only logs the code and the debug message. No tracking and no follow-up task happen.
     */
    @Override
    public final void onAcknowledgePurchaseResponse(final BillingResult billingResult) {
        final FunmeSubsConnect subsConnect = this.connect;
        final Purchase currentPurchase = this.purchase;

        if (billingResult.getResponseCode() == 0) {
            ViewExtKt.logInfoTagged(subsConnect, "Subscription",
                CollectionsKt.firstOrNull(currentPurchase.getSkus()) + "消费成功");
            // Stays null when skuDetailsList is null, empty or has no entry for the purchased SKU;
            // then no revenue events are logged, but the PurchaseDispatch is still posted.
            SkuDetails skuDetail = null;
            Collection detailsCollection = subsConnect.skuDetailsList;
            boolean isEmpty;
            if (detailsCollection != null && !detailsCollection.isEmpty()) {
                isEmpty = false;
            } else {
                isEmpty = true;
            }

            if (!isEmpty) {

                Iterable skuDetails = subsConnect.skuDetailsList;

                // Finds the details of the purchased product
                Iterator skuDetailsIterator = skuDetails.iterator();
                while (true) {
                    if (!skuDetailsIterator.hasNext()) {
                        break;
                    }

                    SkuDetails sku = (SkuDetails)skuDetailsIterator.next();
                    // Only the purchase's first SKU is matched; TextUtils.equals is null-safe, and
                    // the first matching details end the search.
                    if (TextUtils.equals(CollectionsKt.firstOrNull(currentPurchase.getSkus()), sku.getSku())) {
                        skuDetail = sku;
                        break;
                    }
                }
            }

            if (skuDetail != null) {
                HashMap<String, Object> eventValues = new HashMap<>();
                // Revenue is logged in currency units: priceAmountMicros 4990000 gives 4990000 /
                // 1000000 = 4.99.
                eventValues.put("af_revenue", (float)skuDetail.getPriceAmountMicros() / 1000000.0F);
                eventValues.put("af_content_type", "sub");
                eventValues.put("af_content_id", currentPurchase.getOrderId());
                eventValues.put("af_currency", skuDetail.getPriceCurrencyCode());

                BaseApplication.Companion appCompanion = BaseApplication.Companion;
                AppsFlyerLib.getInstance().logEvent(appCompanion.getAppContext(), "payup_suc",
                    eventValues);
                EventTracker.logPurchase("payup_suc", (float)skuDetail.getPriceAmountMicros() / 1000000.0F, skuDetail.getPriceCurrencyCode(), "subs");
                int gender = UserProfile.getInstance().getGender();

                // The extra payupmale_suc event needs both a getGender() of 0 and a non-empty free
                // trial period on the details, and it reuses the same eventValues map.
                if (gender == 0 && !TextUtils.isEmpty(skuDetail.getFreeTrialPeriod())) {
                    AppsFlyerLib.getInstance().logEvent(appCompanion.getAppContext(),
                        "payupmale_suc", eventValues);

                    EventTracker.logPurchase("payupmale_suc", (float)skuDetail.getPriceAmountMicros() / 1000000.0F, skuDetail.getPriceCurrencyCode(), "subs");
                }
            }

            // Runs the follow-up work on the main thread
            TaskExecutor executor = TaskExecutor.getInstance();
            PurchaseDispatch task = new PurchaseDispatch(subsConnect, currentPurchase);
            // Throws if TaskExecutor.getInstance() returns null, even though the post itself goes
            // through the static mainHandler.
            Objects.requireNonNull(executor);
            TaskExecutor.mainHandler.post(task);
        } else {
            // The failure log joins the response code and the debug message with no separator
            // between them.
            ViewExtKt.logDebugTagged(subsConnect, "Subscription",
                CollectionsKt.firstOrNull(currentPurchase.getSkus()) + "消费失败,失败原因:"
                    + billingResult.getResponseCode() + billingResult.getDebugMessage());
        }

    }
}
