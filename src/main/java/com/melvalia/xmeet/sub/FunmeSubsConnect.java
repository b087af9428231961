/*
 * Connects to the Play Billing library for one screen's subscriptions, driven by the lifecycle of
 * whatever registers it as an observer. On create it builds a BillingClient with itself as the
 * purchase listener and starts a connection. Once setup succeeds, it queries subscription details
 * for the given product ids and hands the result to SkuDetailsQueryListener. Purchases reported as
 * purchased but unacknowledged are acknowledged through SubscriptionPurchaseHandler, while failed
 * updates go to the SubscriptionListener as a response code. The connecting flag and the client's
 * ready state decide whether resume reconnects, and destroy ends the connection and drops the
 * client, details and listener.
 */
package com.melvalia.xmeet.sub;

import android.content.Context;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import app.subscription.SkuDetailsQueryListener;
import app.subscription.SubscriptionPurchaseHandler;
import app.util.ViewExtKt;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.melvalia.xmeet.mvpframework.base.BaseApplication;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class FunmeSubsConnect implements PurchasesUpdatedListener, LifecycleObserver {
    /**
     * Null until onCreate runs and again after onDestroy. Every use checks for null except
     * onResume, which relies on ON_CREATE coming first.
     */
    public BillingClient billingClient;
    public final String[] extraProductIds;
    /**
     * Queried as subscription products once setup succeeds. Other code indexes this array
     * directly, so its length must cover those indexes.
     */
    public final String[] productIds;

    /**
     * Cleared to null by onDestroy; nothing in this class fills it.
     */
    public List<? extends SkuDetails> skuDetailsList;

    /**
     * Receives failures from onPurchasesUpdated. It is nulled on destroy, so late failure
     * callbacks are dropped.
     */
    public SubscriptionListener listener;
    /**
     * True from the start of a connection attempt until onBillingSetupFinished runs, so onResume
     * does not start a second attempt while one is pending.
     */
    public boolean connecting;

    /**
     * Callbacks for the owner of this connect; this class itself calls only onSubscribeFailed.
     */
    public interface SubscriptionListener {
        void onPurchaseSuccess(Purchase purchase);
        void onSkuDetailsLoaded(List<? extends SkuDetails> skuDetailsList);
        void onSubscribeFailed(int errorCode);
    }

    /**
     * Only productIds is checked for null; the listener may be null, and later calls check it
     * before use.
     */
    public FunmeSubsConnect(String[] productIds, String[] extraProductIds, SubscriptionListener listener) {
        Intrinsics.checkNotNullParameter(productIds, "productIds");
        this.productIds = productIds;
        // Extra product ids are never taken over.
        this.extraProductIds = null;
        this.listener = listener;
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        Intrinsics.checkNotNullParameter(billingResult, "result");
        // Code 0 is BillingResponseCode.OK; any other code, including a user cancelling, takes the
        // failure path below.
        int responseCode = billingResult.getResponseCode();
        if (responseCode == 0) {
            ViewExtKt.logInfoTagged(this, "Subscription", "onSubscribeSuccess");
            // An OK result may carry a null purchase list, in which case nothing is acknowledged.
            if (purchases != null) {
                for (Purchase purchase : purchases) {
                    String purchaseText = String.valueOf(purchase);
                    ArrayList<String> skus = purchase.getSkus();
                    Intrinsics.checkNotNullExpressionValue(skus, "purchase.skus");
                    // The last value logged is whether this callback runs on the main thread.
                    ViewExtKt.logInfoTagged(this, "Subscription",
                            "purchase:-> " + purchaseText + "  " + CollectionsKt.first(skus) + " purchase state = "
                            + purchase.getPurchaseState() + " "
                            + Intrinsics.areEqual(Thread.currentThread(), Looper.getMainLooper().getThread()));

                    // Purchased but not yet acknowledged.
                    if (purchase.getPurchaseState() == 1 && !purchase.isAcknowledged()) {
                        // State 1 is PurchaseState.PURCHASED. Pending purchases, which onCreate
                        // allows, are left alone until a later update reports them as purchased.
                        // The token names the purchase to acknowledge.
                        AcknowledgePurchaseParams acknowledgeRequest = AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken())
                                .build();
                        Intrinsics.checkNotNullExpressionValue(acknowledgeRequest, "newBuilder()\n           \u2026                 .build()");

                        // Read once into a local; after onDestroy the client is null and the
                        // acknowledgement is skipped. The result goes to
                        // SubscriptionPurchaseHandler together with this connect and the purchase.
                        BillingClient client = billingClient;
                        if (client != null) {
                            client.acknowledgePurchase(acknowledgeRequest, new SubscriptionPurchaseHandler(this, purchase));
                        }
                    }
                }
            }
            return;
        }

        // Only failures reach the listener from here: it gets the raw code, and the debug message
        // is only logged.
        SubscriptionListener subscriptionListener = listener;
        if (subscriptionListener != null) {
            subscriptionListener.onSubscribeFailed(responseCode);
        }
        ViewExtKt.logDebugTagged(this, "Subscription", "onSubscribeFail errorCode=" + responseCode + ",msg=" + billingResult.getDebugMessage());
    }

    /**
     * Nothing happens on start; connecting is handled by create and resume.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void onStart() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public final void onCreate() {
        ViewExtKt.logInfoTagged(this, "Subscription", "onCreate");
        // Builds from the application context taken from BaseApplication. A null context fails
        // before any client exists.
        Context context = BaseApplication.Companion.getAppContext();
        if (context == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        // enablePendingPurchases lets pending purchases arrive in onPurchasesUpdated; they are
        // acknowledged only once purchased.
        billingClient = BillingClient.newBuilder(context).enablePendingPurchases().setListener(this).build();
        startConnection();
    }

    /**
     * Also called from onResume. The setup result arrives later on the listener below, so
     * connecting stays true until then.
     */
    public final void startConnection() {
        ViewExtKt.logInfoTagged(this, "Subscription", "connecting...");
        connecting = true;
        BillingClient client = billingClient;
        if (client != null) {
            client.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(BillingResult billingResult) {
                    Intrinsics.checkNotNullParameter(billingResult, "billingResult");
                    // Cleared on success and on failure alike, so a failed setup can be retried by
                    // the next onResume.
                    FunmeSubsConnect.this.connecting = false;
                    if (billingResult.getResponseCode() == 0) {
                        ViewExtKt.logInfoTagged(this, "Subscription", "onBillingSetupFinished");

                        ArrayList<String> allProductIds = new ArrayList<>();
                        // The query list is productIds followed by any extra ids; with no extras,
                        // it is just productIds.
                        CollectionsKt.addAll(allProductIds, FunmeSubsConnect.this.productIds);
                        String[] extraIds = FunmeSubsConnect.this.extraProductIds;
                        if (extraIds != null) {
                            CollectionsKt.addAll(allProductIds, extraIds);
                        }

                        FunmeSubsConnect connect = FunmeSubsConnect.this;
                        ViewExtKt.logInfoTagged(connect, "Subscription", "querySkuDetails " + allProductIds + " ...");
                        ArrayList<String> skuList = new ArrayList<>(allProductIds);
                        BillingClient billing = connect.billingClient;
                        if (billing != null) {
                            SkuDetailsParams params = SkuDetailsParams.newBuilder()
                                    .setType("subs")
                                    .setSkusList(skuList)
                                    .build();
                            // Type "subs" restricts the query to subscriptions. The details are
                            // delivered to SkuDetailsQueryListener, which holds this connect.
                            billing.querySkuDetailsAsync(params, new SkuDetailsQueryListener(connect));
                        }
                    } else {
                        ViewExtKt.logDebugTagged(this, "Subscription", "onBillingSetup error code = " + billingResult.getResponseCode() + ", msg = " + billingResult.getDebugMessage());
                    }
                }

                @Override
                public void onBillingServiceDisconnected() {
                    // Only logged. Connecting is already false after setup, so the client's
                    // not-ready state makes the next onResume reconnect.
                    ViewExtKt.logDebugTagged(this, "Subscription", "onBillingServiceDisconnected");
                }
            });
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public final void onResume() {
        ViewExtKt.logInfoTagged(this, "Subscription", "onResume");
        // Reconnects only when no attempt is pending and the client is not ready. The client must
        // exist here, which holds because ON_CREATE precedes ON_RESUME.
        if (!connecting) {
            BillingClient client = billingClient;
            Intrinsics.checkNotNull(client);
            if (!client.isReady()) {
                startConnection();
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void onDestroy() {
        ViewExtKt.logInfoTagged(this, "Subscription", "onDestroy");
        BillingClient client = billingClient;
        if (client != null) {
            client.endConnection();
        }
        // Everything is nulled after ending the connection, so later callbacks find no client or
        // listener and skip their work.
        billingClient = null;
        this.skuDetailsList = null;
        this.listener = null;
    }
}
