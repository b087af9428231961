/*
 * Runs in-app purchases through a billing client owned by one lazily built instance. Building the
 * instance connects the client. A finished setup loads product details for every registered id
 * into skuDetailsMap, and a non-empty result then queries owned purchases. startPurchase records a
 * PurchaseInfo and launches the billing flow. Live purchase updates and restored purchases both go
 * through handlePurchase, which consumes unacknowledged purchases, asks the server to verify the
 * order, and reports the outcome to the attached listener and to analytics. A background handler
 * thread schedules reconnects, with a doubling delay, after the billing service disconnects.
 */
package app.pay;

import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.appsflyer.AppsFlyerLib;
import com.melvalia.xmeet.bean.MeetVerifyOdeerRequest;
import com.melvalia.xmeet.mvpframework.base.BaseApplication;
import com.melvalia.xmeet.pay.entity.FunSubAvailableBean;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.account.EventTracker;
import app.billing.BillingClientBase;
import app.billing.BillingClientImpl;
import app.billing.BillingFlowParams;
import app.billing.BillingResult;
import app.billing.BillingResultCodes;
import app.billing.BillingStateCallback;
import app.billing.ConsumeListener;
import app.billing.ConsumeNotifier;
import app.billing.TokenHolder;
import app.billing.ConsumeTask;
import app.billing.PurchasesUpdatedListener;
import app.billing.SkuDetailsListener;
import app.billing.SkuDetailsParams;
import app.chat.callback.RequestHelper;
import app.friend.UserProfile;
import d.Ooo.OO.track.BaseTrackData;
import app.ui.base.BaseActivity;
import app.util.Logger2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * One object acts as the billing client's setup callback, its purchase-update listener and a
 * LiveData observer, so all billing events arrive at the same shared state.
 */
public class PayManager implements BillingStateCallback, PurchasesUpdatedListener, Observer {

    /**
     * Created in the constructor as BillingClientImpl. handlePurchase and querySkuDetails cast it
     * back to that type, so it must stay that implementation.
     */
    public BillingClientBase billingClient;
    /**
     * Passed to the server verification request. startPurchase sets it and detach clears it.
     */
    public BaseActivity activity;
    /**
     * Receives success, cancel and failure calls. Every call site checks it for null because
     * detach clears it.
     */
    public PurchaseListener listener;
    /**
     * Product details keyed by product id, filled by querySkuDetails. startPurchase rejects ids
     * missing here, and handlePurchase reads price and id from it.
     */
    public HashMap<String, SkuDetails> skuDetailsMap;
    /**
     * The purchase in progress. startPurchase creates it, or handlePurchase does when a purchase
     * arrives with none set; each handled purchase then overwrites its token and order id.
     */
    public PurchaseInfo purchaseInfo;
    /**
     * Must be set before the first getInstance2 or init call, because the constructor needs it to
     * build the billing client.
     */
    public static Application application;
    /**
     * Subscription state published by onChanged.
     */
    public MutableLiveData<FunSubAvailableBean> subscriptionLiveData = new MutableLiveData<>();


    /**
     * Checks application before touching InstanceHolder, so the holder class, and with it the
     * constructor, only loads once a context exists.
     */
    public static PayManager getInstance2() {
        // Must init before use
        if (application == null) {
            throw new IllegalStateException("you must call init() before getInstance()");
        }
        // use Holder to implement singleton
        return InstanceHolder.INSTANCE;
    }

    /** Builds the instance, which connects the billing client; application must be set first. */
    public static void init() {
        getInstance2();
    }

    /**
     * JVM class initialization runs the constructor exactly once, on first access, and is
     * thread-safe by the language's rules.
     */
    public static class InstanceHolder {
        public static final PayManager INSTANCE = new PayManager();
    }

    /**
     * Connects the billing client with this object as the setup callback, then starts the pay
     * thread whose looper later runs delayed reconnects.
     */
    private PayManager() {
        if (application == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        billingClient = new BillingClientImpl(true, application, this);
        skuDetailsMap = new HashMap<>();
        billingClient.startConnection(this);
        HandlerThread handlerThread = new HandlerThread("pay");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
    }

    /**
     * Only a successful setup goes on to the product query. Any other code is reported to the
     * listener as a failure, and nothing here retries it.
     */
    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        Logger2.logInfo("PayManager", "onBillingSetupFinished code = " + billingResult.responseCode + " ,  msg = " + billingResult.debugMessage);
        // 0: OK
        if (billingResult.responseCode == 0) {
            querySkuDetails();
        } else if (listener != null) {
            listener.onFailure(billingResult.debugMessage);
        }
    }

    /**
     * Sends no query while the client is not ready. The result callback retries on codes -3 and 2,
     * fills skuDetailsMap from a non-empty list, and then queries owned in-app purchases so that
     * earlier purchases are restored through RestoreListener. An empty list only logs and skips
     * that restore.
     */
    public void querySkuDetails() {
        SkuDetailsListener skuDetailsListener = new SkuDetailsListener() {
            @Override
            public void onSkuDetailsResult(BillingResult result, List<SkuDetails> skuDetailsList) {
                Logger2.logInfo("PayManager", "获取InApp列表返回 code=" + result.responseCode + " message=" + result.debugMessage);
                // -3: service timeout, 2: service unavailable; retry a limited number of times
                if (result.responseCode == -3 || result.responseCode == 2) {
                    if (retryCount < 5) {
                        querySkuDetails();
                        retryCount++;
                    }
                    Logger2.logInfo("PayManager", "内购获取Sku失败,重试");
                    return;
                }
                if (skuDetailsList != null && !skuDetailsList.isEmpty()) {
                    // save skuDetails
                    retryCount = 0;
                    for (SkuDetails skuDetails : skuDetailsList) {
                        // Keyed by product id, so a later query replaces the details for the same
                        // id rather than adding duplicates.
                        skuDetailsMap.put(skuDetails.getSku(), skuDetails);
                    }
                    Logger2.logInfo("PayManager", "内购获取Sku列表装填完毕" + skuDetailsMap);
                    ((BillingClientImpl) billingClient).queryPurchasesAsync("inapp", new RestoreListener(PayManager.this));
                } else {
                    Logger2.logInfo("PayManager", "内购获取Sku列表为空");
                }
            }
        };
        if (billingClient.isReady()) {
            // Asks for every id in ProductIdRegistry.allProductIds, all as in-app products.
            List<String> skuList = Arrays.asList(ProductIdRegistry.allProductIds);
            Logger2.logInfo("PayManager", "sku list " + skuList);
            SkuDetailsParams skuDetailsParams = new SkuDetailsParams();
            skuDetailsParams.skuType = "inapp";
            ArrayList<String> skuLists = new ArrayList<>(skuList);
            skuDetailsParams.skuList = skuLists;
            billingClient.querySkuDetails(skuDetailsParams, skuDetailsListener);
        }
    }

    /**
     * Retry count for the product query, shared across calls. Only a non-empty result resets it.
     */
    public int retryCount = 0;

    /**
     * Each purchase in a successful update is handled as a live purchase. Code 1 means the user
     * canceled. Any other code, and a success with a null list, goes to the listener as a failure.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, @Nullable
            List<Purchase> list) {
        Logger2.logInfo("PayManager", "onPurchasesUpdated code = " + billingResult.responseCode + " ,  msg = " + billingResult.debugMessage);
        final int responseCode = billingResult.responseCode;
        // 0: OK, 1: user canceled
        if (responseCode == 0 && list != null) {
            for (Purchase purchase : list) {
                handlePurchase(purchase, true);
            }
        } else if (responseCode == 1) {
            if (listener != null)
                listener.onCancel();
        } else {
            if (listener != null)
                listener.onFailure("Unknown Purchase Error:" + billingResult.debugMessage);
        }
    }

    /**
     * onUpdated is true for live updates and false for restored purchases; it only changes the r
     * value (1 or 2) in the success event. A purchase with no product id is ignored, and only its
     * first id is used.
     */
    public final void handlePurchase(final Purchase purchase, Boolean onUpdated) {
        if (purchase.getSkus().isEmpty())
            return;
        final String skuName = purchase.getSkus().get(0);
        final SkuDetails skuDetails = skuDetailsMap.get(skuName);
        // With no PurchaseInfo yet (neither startPurchase nor an earlier purchase has run), it is
        // rebuilt from the account and profile ids that startPurchase attaches to the billing flow
        // and from the cached product details. Values that are missing stay empty strings.
        if (purchaseInfo == null) {
            String uid = "";
            String tranId = "";
            if (purchase.getAccountIdentifiers() != null) {
                if (purchase.getAccountIdentifiers().getObfuscatedAccountId() != null) {
                    uid = purchase.getAccountIdentifiers().getObfuscatedAccountId();
                }
                if (purchase.getAccountIdentifiers().getObfuscatedProfileId() != null) {
                    tranId = purchase.getAccountIdentifiers().getObfuscatedProfileId();
                }
            }
            String price = "";
            String productId = "";
            if (skuDetails != null) {
                price = skuDetails.getPrice();
                productId = skuDetails.getSku();
            }
            Logger2.logInfo("PayManager", "出现漏单: tranId=" + tranId + " userId=" + uid + " orderId=" + purchase.getOrderId() + " token=" + purchase.getPurchaseToken());
            Bundle bundle = new Bundle();
            bundle.putString("faild_buy", "u=" + uid + "&o=" + tranId + "&r=" + "1");
            FirebaseAnalytics.getInstance(BaseApplication.Companion.o()).logEvent("funmelite_pay_faild", bundle);
            purchaseInfo = new PurchaseInfo(uid, tranId, purchase.getPurchaseToken(), productId, price, purchase.getOrderId());
        }
        // The purchase's token and order id replace the empty values from startPurchase, or those
        // of a previous purchase, before verification reads them.
        if (purchaseInfo != null) {
            // 更新订单token
            purchaseInfo.purchaseToken = purchase.getPurchaseToken();
            purchaseInfo.orderId = purchase.getOrderId();
            if (onUpdated) {
                Bundle bundle = new Bundle();
                bundle.putString("succ_buy", "u=" + purchaseInfo.userId + "&t=" + purchaseInfo.tranId + "&r=" + "1");
                FirebaseAnalytics.getInstance(BaseApplication.Companion.o()).logEvent("funmelite_buy_succ", bundle);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("succ_buy", "u=" + purchaseInfo.userId + "&t=" + purchaseInfo.tranId + "&r=" + "2");
                FirebaseAnalytics.getInstance(BaseApplication.Companion.o()).logEvent("funmelite_buy_succ", bundle);
            }
        }
        Logger2.logInfo("PayManager", skuName + "  开始处理支付信息---\n支付结果：" + purchase.getPurchaseState() + " ORDER_ID:" + purchase.getOrderId() + " TOKEN:" + purchase.getPurchaseToken());
        // 1: purchased
        if (purchase.getPurchaseState() == 1) {
            // 如果订单状态为支付成功
            if (!purchase.isAcknowledged()) {
                // 发货
                if (skuDetails != null) {
                    String purchaseToken = purchase.getPurchaseToken();
                    if (purchaseToken == null) {
                        throw new IllegalArgumentException("Purchase token must be set");
                    }
                    TokenHolder params = new TokenHolder();
                    params.token = purchaseToken;
                    // The consume result is only logged. Verification is sent without waiting for
                    // it.
                    PayCallback consumeListener = new PayCallback(skuName) {
                        @Override
                        public void onConsumeResult(BillingResult billingResult1, String purchaseToken1) {
                            if (billingResult1.responseCode == 0) {
                                String tip = skuName + "  已支付，消费成功";
                                Logger2.logInfo("PayManager", tip);
                            } else {
                                String tip = skuName + " 消费失败,失败原因:" + billingResult1.debugMessage;
                                Logger2.logInfo("PayManager", tip);
                            }
                        }
                    };
                    // consume asynchronously; report the failure directly when the client is not ready
                    // or the consume task could not be scheduled
                    BillingClientImpl client = (BillingClientImpl) billingClient;
                    if (!client.isReady()) {
                        consumeListener.onConsumeResult(BillingResultCodes.CLIENT_NOT_READY, params.token);
                    } else if (client.executeAsync(new ConsumeTask(client, params, consumeListener), 30000L,
                            new ConsumeNotifier(consumeListener, params), client.getHandler()) == null) {
                        consumeListener.onConsumeResult(client.getConnectionStateResult(), params.token);
                    }
                }
            }

            // The request is built from these copied values, while the callbacks below read the
            // shared purchaseInfo field at the time they run.
            BuyController buyController = BuyController.INSTANCE;
            String tranId = purchaseInfo.tranId;
            String productId = purchaseInfo.productId;
            String amount = purchaseInfo.amount;
            String orderId = purchaseInfo.orderId;
            String packageName = application.getPackageName();
            String token = purchaseInfo.purchaseToken;
            BaseActivity currentActivity = activity;
            // Receives the server's verification result. True logs the verification, maps the
            // product id to a price-tier event for AppsFlyer and the event tracker, notifies the
            // listener, and reports a track record with operate code j005. False notifies failure
            // and logs a failed-payment event.
            Function1 onVerified = new Function1() {
                @Override
                public Object invoke(Object object) {
                    if ((Boolean) object) {
                        Bundle bundle = new Bundle();
                        bundle.putString("verify_buy", "u=" + purchaseInfo.userId + "&t=" + purchaseInfo.tranId + "&r=" + "1");
                        EventTracker.logEvent2("verify_succ", bundle);
                        // Ids not listed here send no price event. Two ids share the 5.99 event
                        // and two share the 9.99 event.
                        switch (purchaseInfo.productId) {
                            case "com.liku.andr.chat.six":
                                AppsFlyerLib.getInstance().logEvent(BaseApplication.Companion.o(), "purchase_99.99", null);
                                EventTracker.logEvent2("purchase_99.99", null);
                                break;
                            case "com.liku.andr.chat.seven":
                                AppsFlyerLib.getInstance().logEvent(BaseApplication.Companion.o(), "purchase_399.99", null);
                                EventTracker.logEvent2("purchase_399.99", null);
                                break;
                            case "com.liku.andr.chat.two3":
                            case "com.liku.andr.chat.gift1":
                                AppsFlyerLib.getInstance().logEvent(BaseApplication.Companion.o(), "purchase_5.99", null);
                                EventTracker.logEvent2("purchase_5.99", null);
                                break;
                            case "com.liku.andr.chat.three":
                            case "com.liku.andr.chat.gift2":
                                AppsFlyerLib.getInstance().logEvent(BaseApplication.Companion.o(), "purchase_9.99", null);
                                EventTracker.logEvent2("purchase_9.99", null);
                                break;
                            case "com.liku.andr.chat.four":
                                AppsFlyerLib.getInstance().logEvent(BaseApplication.Companion.o(), "purchase_19.99", null);
                                EventTracker.logEvent2("purchase_19.99", null);
                                break;
                            case "com.liku.andr.chat.five":
                                AppsFlyerLib.getInstance().logEvent(BaseApplication.Companion.o(), "purchase_49.99", null);
                                EventTracker.logEvent2("purchase_49.99", null);
                                break;
                        }
                        if (listener != null)
                            listener.onSuccess(purchaseInfo.orderId, purchaseInfo.purchaseToken);
                        BaseTrackData trackData = new BaseTrackData();
                        trackData.operateCode = "j005";
                        trackData.statisticsObj = purchaseInfo.productId;
                        trackData.trackType = "1";
                        trackData.activityCode = purchaseInfo.orderId;
                        RequestHelper.reportTrack(trackData);
                    } else {
                        if (listener != null)
                            listener.onFailure("unknown error");
                        Bundle bundle = new Bundle();
                        bundle.putString("faild_buy", "u=" + purchaseInfo.userId + "&t=" + purchaseInfo.tranId + "&r=" + "2");
                        FirebaseAnalytics.getInstance(BaseApplication.Companion.o()).logEvent("funmelite_pay_faild", bundle);
                    }
                    return null;
                }
            };
            // Forwards an error message to the listener. It is handed to PurchaseRecordSaver along
            // with the order details.
            Function1 onError = new Function1() {
                @Override
                public Object invoke(Object object) {
                    if (listener != null) {
                        listener.onFailure((String) object);
                    }
                    return null;
                }
            };
            // The verification request carries transaction id, order id, package name, token and
            // amount. currentActivity is null if detach ran before this purchase arrived.
            RequestHelper.request(buyController.getApiService().verifyGoogleProduct(new MeetVerifyOdeerRequest(tranId, orderId, packageName, token, amount)),
                    currentActivity, true, new LikeGoodsUpdater(onVerified, productId),
                    new PurchaseRecordSaver(tranId, token, productId, amount, orderId, packageName, onError));
        }
    }


    /**
     * Stores an available subscription in every case. An unavailable one is stored only when
     * nothing is stored yet or it matches the stored product id, so it cannot overwrite the state
     * of a different product. LiveData.setValue requires the main thread, so notifications must
     * arrive there.
     */
    @Override
    public void onChanged(Object o) {
        FunSubAvailableBean bean = (FunSubAvailableBean) o;
        Logger2.logInfo("PayManager", "收到需要更新订阅状态sku：" + bean);
        if (bean.isAvailable || subscriptionLiveData.getValue() == null || bean.sku.equals(subscriptionLiveData.getValue().sku)) {
            Logger2.logInfo("PayManager", "最终更新订阅状态sku：" + bean);
            subscriptionLiveData.setValue(bean);
        }
    }

    /**
     * Clears the activity and listener, so later purchase callbacks reach neither, whatever
     * listener is passed in.
     */
    public void detach(PurchaseListener purchaseListener) {
        this.activity = null;
        this.listener = null;
    }


    /**
     * Returns null for unknown ids, including every id before the product query has filled the
     * map.
     */
    @Nullable
    public SkuDetails getSkuDetails(String payId) {
        return skuDetailsMap != null ? skuDetailsMap.get(payId) : null;
    }

    /**
     * Bound to the pay thread started in the constructor; here it only runs delayed reconnects.
     */
    public final Handler handler;

    /**
     * Each disconnect schedules a reconnect after the current delay, then doubles the delay with a
     * cap of 900000 ms. The sequence is 5000, 10000, 20000, up to 640000, then 1280000 clamped to
     * 900000. Nothing in this class lowers the delay again.
     */
    @Override
    public void onBillingServiceDisconnected() {
        Logger2.logInfo("PayManager", "onBillingServiceDisconnected:" + reconnectDelay);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                billingClient.startConnection(PayManager.this);
            }
        }, reconnectDelay);
        reconnectDelay = Math.min(reconnectDelay * 2L, 900000L);
    }

    /**
     * Reconnect delay in milliseconds, starting at 5000 and grown by onBillingServiceDisconnected.
     */
    public long reconnectDelay = 5000L;

    /**
     * @param activity 购买弹窗
     * @param payId    商品sku
     * @param tranId   订单号
     */
    public void startPurchase(BaseActivity activity, String payId, String tranId) {
        // Unknown ids fail through the listener before any state changes, so the activity and
        // purchaseInfo from an earlier purchase stay in place.
        if (skuDetailsMap.isEmpty() || skuDetailsMap.get(payId) == null) {
            if (listener != null) {
                listener.onFailure("Can't find skuDetails width payId:" + payId);
            }
            return;
        }
        SkuDetails skuDetails = skuDetailsMap.get(payId);
        if (skuDetails != null) {
            String uid = String.valueOf(UserProfile.companion.getInstance().getUserId6());
            Bundle bundle = new Bundle();
            bundle.putString("start_buy", "u=" + uid + "&t=" + tranId);
            FirebaseAnalytics.getInstance(BaseApplication.Companion.o()).logEvent("funmelite_start_buy", bundle);
            this.activity = activity;
            // Token and order id start empty; handlePurchase fills them when the purchase comes
            // back.
            this.purchaseInfo = new PurchaseInfo(String.valueOf(UserProfile.companion.getInstance().getUserId6()),
                    tranId, "", skuDetails.getSku(), skuDetails.getPrice(), "");
            BillingFlowParams.Builder builder = new BillingFlowParams.Builder();
            ArrayList<SkuDetails> skuDetailsList = new ArrayList<>();
            skuDetailsList.add(skuDetails);
            builder.skuDetailsList = skuDetailsList;
            // The transaction id and user id travel with the purchase as profile and account ids.
            // This is how handlePurchase rebuilds PurchaseInfo for a purchase that arrives with
            // none set.
            builder.obfuscatedProfileId = tranId;
            builder.obfuscatedAccountId = String.valueOf(UserProfile.companion.getInstance().getUserId6());
            final BillingFlowParams billingFlowParams = builder.build();
            billingClient.launchBillingFlow(activity, billingFlowParams);
        }
    }
}
