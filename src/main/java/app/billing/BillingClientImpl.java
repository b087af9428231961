/*
 * Binds to the store's in-app billing service and turns its binder calls into results delivered on
 * the main thread. startConnection sets state to CONNECTING, registers the purchase broadcast
 * receiver and binds. Connection then probes isBillingSupported on a worker thread and moves state
 * to CONNECTED or back to DISCONNECTED on the main thread. Product lookups and purchase reads run
 * through executeAsync on a two-thread pool, and their outcome, or a timeout result, is posted to
 * the main-thread handler. launchBillingFlow fetches a buy intent and hands it to
 * ProxyBillingActivity; the purchase outcome comes back later as a broadcast that
 * PurchasesReceiver passes to the listener.
 */
package app.billing;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import app.billing.internal.BillingUtils;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * The client of the Play store's billing service: binds to it, looks up products, starts purchase
 * flows and reads owned purchases. Results are delivered on the main thread. Where the device has
 * no billing service, setup ends with BILLING_UNAVAILABLE and nothing can be bought.
 */
public final class BillingClientImpl extends BillingClientBase {
    private static final String TAG = "BillingClient";
    /**
     * Values of state: startConnection sets CONNECTING, only a support probe answering 0 sets
     * CONNECTED, and any failure, timeout or disconnect sets DISCONNECTED again.
     */
    private static final int DISCONNECTED = 0;
    private static final int CONNECTING = 1;
    private static final int CONNECTED = 2;

    /**
     * The calls made on the billing service.
     */
    public interface InAppBillingService extends IInterface {
        /**
         * Written as the interface token at the head of every call's Parcel by start, and the key
         * onServiceConnected passes to queryLocalInterface.
         */
        String DESCRIPTOR = "com.android.vending.billing.IInAppBillingService";

        int isBillingSupported(int apiVersion, String packageName, String type) throws RemoteException;

        Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) throws RemoteException;

        Bundle getBuyIntentExtraParams(int apiVersion, String packageName, String sku, String type, String developerPayload, Bundle extraParams) throws RemoteException;

        Bundle getPurchases(int apiVersion, String packageName, String continuationToken, String type, Bundle extraParams) throws RemoteException;

        int consumePurchase(int apiVersion, String packageName, String purchaseToken) throws RemoteException;

        Bundle consumePurchaseExtraParams(int apiVersion, String packageName, String purchaseToken, Bundle extraParams) throws RemoteException;

        Bundle acknowledgePurchase(int apiVersion, String packageName, String purchaseToken, Bundle extraParams) throws RemoteException;

        /**
         * The service of another process, reached through its binder: each call is written into a
         * Parcel and sent with its transaction code, and the answer is read back.
         */
        final class Proxy implements InAppBillingService {
            /**
             * The binder every transact goes through; it belongs to the connection that created
             * this proxy.
             */
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public int isBillingSupported(int apiVersion, String packageName, String type) throws RemoteException {
                // Parcel layout: interface token, API version, package name, then the type; sent
                // as transaction 1, and the reply holds a single int.
                Parcel data = start(apiVersion, packageName);
                data.writeString(type);
                return readInt(1, data);
            }

            @Override
            public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) throws RemoteException {
                Parcel data = start(apiVersion, packageName);
                data.writeString(type);
                // A Parcel is read back in the order it was written, so each call's write order
                // must match what the service reads or the arguments shift.
                writeBundle(data, skusBundle);
                return readBundle(2, data);
            }

            @Override
            public Bundle getBuyIntentExtraParams(int apiVersion, String packageName, String sku, String type, String developerPayload, Bundle extraParams) throws RemoteException {
                Parcel data = start(apiVersion, packageName);
                data.writeString(sku);
                data.writeString(type);
                data.writeString(developerPayload);
                writeBundle(data, extraParams);
                // sku, type and payload go in parameter order, then the extras Bundle with its
                // presence flag; sent as transaction 8.
                return readBundle(8, data);
            }

            @Override
            public Bundle getPurchases(int apiVersion, String packageName, String continuationToken, String type, Bundle extraParams) throws RemoteException {
                // The app passes no extras: the call without them.
                Parcel data = start(apiVersion, packageName);
                // type is written before continuationToken, the reverse of the parameter order.
                data.writeString(type);
                data.writeString(continuationToken);
                return readBundle(4, data);
            }

            @Override
            public int consumePurchase(int apiVersion, String packageName, String purchaseToken) throws RemoteException {
                Parcel data = start(apiVersion, packageName);
                data.writeString(purchaseToken);
                return readInt(5, data);
            }

            @Override
            public Bundle consumePurchaseExtraParams(int apiVersion, String packageName, String purchaseToken, Bundle extraParams) throws RemoteException {
                Parcel data = start(apiVersion, packageName);
                data.writeString(purchaseToken);
                writeBundle(data, extraParams);
                return readBundle(12, data);
            }

            @Override
            public Bundle acknowledgePurchase(int apiVersion, String packageName, String purchaseToken, Bundle extraParams) throws RemoteException {
                Parcel data = start(apiVersion, packageName);
                data.writeString(purchaseToken);
                writeBundle(data, extraParams);
                return readBundle(902, data);
            }

            /**
             * Every call's Parcel begins with the same three values; the caller owns it, and
             * readInt or readBundle recycles it once the transaction is done.
             */
            private static Parcel start(int apiVersion, String packageName) {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                data.writeInt(apiVersion);
                data.writeString(packageName);
                return data;
            }

            /**
             * A leading 1 means a Bundle follows and 0 means null, the same flag readBundle checks
             * in the reply.
             */
            private static void writeBundle(Parcel data, Bundle bundle) {
                if (bundle != null) {
                    data.writeInt(1);
                    bundle.writeToParcel(data, 0);
                } else {
                    data.writeInt(0);
                }
            }

            /**
             * transact with flags 0 waits for the reply; readException rethrows an exception the
             * service wrote into it. Both Parcels are recycled in finally, so data must not be
             * used after this call.
             */
            private int readInt(int code, Parcel data) throws RemoteException {
                Parcel reply = Parcel.obtain();
                try {
                    remote.transact(code, data, reply, 0);
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            private Bundle readBundle(int code, Parcel data) throws RemoteException {
                Parcel reply = Parcel.obtain();
                try {
                    remote.transact(code, data, reply, 0);
                    reply.readException();
                    // A zero flag in the reply gives null, so callers must handle a missing
                    // Bundle.
                    return reply.readInt() != 0 ? Bundle.CREATOR.createFromParcel(reply) : null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    /**
     * Receives the purchase results that the proxy activity broadcasts.
     */
    public static final class BroadcastManager {
        public final Context context;
        public final PurchasesReceiver receiver;
        private boolean registered;

        BroadcastManager(Context context, PurchasesListener purchasesListener) {
            this.context = context;
            this.receiver = new PurchasesReceiver(purchasesListener);
        }

        /**
         * The registered flag makes repeat startConnection calls register the receiver only once.
         */
        void register() {
            if (!registered) {
                IntentFilter filter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
                // From API 33 the receiver is registered as not exported, so other apps cannot
                // send it purchase broadcasts.
                if (Build.VERSION.SDK_INT >= 33) {
                    context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
                } else {
                    context.registerReceiver(receiver, filter);
                }
                registered = true;
            }
        }
    }

    public static final class PurchasesReceiver extends BroadcastReceiver {
        public final PurchasesListener purchasesListener;

        PurchasesReceiver(PurchasesListener purchasesListener) {
            this.purchasesListener = purchasesListener;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras = intent.getExtras();
            // Purchases are read only when the response code is 0; for any other code the listener
            // gets null instead of a list.
            BillingResult result = BillingResultCodes.create(BillingUtils.getResponseCode(extras, TAG), BillingUtils.getDebugMessage(extras, TAG));
            List<Purchase> purchases = result.responseCode == 0 ? readPurchases(extras) : null;
            if (purchasesListener != null) {
                purchasesListener.onPurchasesResult(result, purchases);
            } else {
                BillingUtils.logWarn(TAG, "No valid listener is set in BroadcastManager");
            }
        }
    }

    public final Context context;
    public final String libraryVersion = "4.0.0";
    public final BroadcastManager broadcastManager;
    /**
     * Set when the service connects and cleared on a failed probe, a timeout or a disconnect;
     * volatile because the main thread writes it while worker threads read it.
     */
    public volatile InAppBillingService service;
    /**
     * True only when the probe at API version 9 answered 0.
     */
    public volatile boolean supportsExtraParams;
    private volatile int state = DISCONNECTED;
    private final boolean enablePendingPurchases;
    /**
     * Every listener result that starts on a worker thread is posted here, so callers get it on
     * the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Binder calls run on these two threads; further tasks wait in the queue until one is free.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(2);

    public BillingClientImpl(boolean enablePendingPurchases, Context context, final PurchasesUpdatedListener listener) {
        this.enablePendingPurchases = enablePendingPurchases;
        // The application context is kept when there is one, so the bound service and the receiver
        // are tied to the application rather than to the caller's context.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.broadcastManager = new BroadcastManager(this.context, new PurchasesListener() {
            @Override
            public void onPurchasesResult(BillingResult result, List<Purchase> purchases) {
                listener.onPurchasesUpdated(result, purchases);
            }
        });
    }

    @Override
    public boolean isReady() {
        // Both are needed: a CONNECTED state with a cleared service still counts as not ready.
        return state == CONNECTED && service != null;
    }

    @Override
    public void startConnection(@NonNull final BillingStateCallback listener) {
        if (isReady()) {
            listener.onBillingSetupFinished(BillingResultCodes.SUCCESS);
            return;
        }
        // A second caller during connection gets ALREADY_CONNECTING at once; only the first
        // caller's listener, held by Connection, hears the final result.
        if (state == CONNECTING) {
            listener.onBillingSetupFinished(BillingResultCodes.ALREADY_CONNECTING);
            return;
        }
        state = CONNECTING;
        broadcastManager.register();
        Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        intent.setPackage("com.android.vending");
        // Only the first service that answers the store's bind intent is used; when none is found,
        // or bindService refuses, state falls back to DISCONNECTED and the listener gets
        // BILLING_UNAVAILABLE.
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(intent, 0);
        if (services != null && !services.isEmpty() && services.get(0).serviceInfo != null) {
            intent.setComponent(new ComponentName(services.get(0).serviceInfo.packageName, services.get(0).serviceInfo.name));
            intent.putExtra("playBillingLibraryVersion", libraryVersion);
            // True means the result arrives later through Connection, so nothing is reported here.
            if (context.bindService(intent, new Connection(listener), Context.BIND_AUTO_CREATE)) {
                return;
            }
            BillingUtils.logWarn(TAG, "Connection to Billing service is blocked.");
        }
        state = DISCONNECTED;
        BillingUtils.logDebug(TAG, "Billing service unavailable on device.");
        listener.onBillingSetupFinished(BillingResultCodes.BILLING_UNAVAILABLE);
    }

    private final class Connection implements ServiceConnection {
        private final BillingStateCallback listener;

        Connection(BillingStateCallback listener) {
            this.listener = listener;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            // queryLocalInterface gives an object only when the service lives in this process.
            IInterface local = binder == null ? null : binder.queryLocalInterface(InAppBillingService.DESCRIPTOR);
            if (binder == null) {
                state = DISCONNECTED;
                listener.onBillingSetupFinished(BillingResultCodes.BILLING_UNAVAILABLE);
                return;
            }
            // A service of another process (its binder has no local interface) is called through the proxy.
            service = local instanceof InAppBillingService ? (InAppBillingService) local : new InAppBillingService.Proxy(binder);
            // The probe tries API version 9 first and falls back to 3; for example, version 9
            // answering 3 leaves supportsExtraParams false, and version 3 answering 0 still gives
            // SUCCESS.
            Future<?> future = executeAsync(new Callable<Object>() {
                @Override
                public Object call() throws RemoteException {
                    String packageName = context.getPackageName();
                    int code = service.isBillingSupported(9, packageName, "inapp");
                    supportsExtraParams = code == 0;
                    if (code != 0) {
                        code = service.isBillingSupported(3, packageName, "inapp");
                    }
                    final BillingResult result = code == 0 ? BillingResultCodes.SUCCESS : BillingResultCodes.create(code, "");
                    // state and service change on the main thread just before the listener runs,
                    // so a listener that calls isReady sees the new state.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            state = result.responseCode == 0 ? CONNECTED : DISCONNECTED;
                            if (result.responseCode != 0) {
                                service = null;
                            }
                            listener.onBillingSetupFinished(result);
                        }
                    });
                    return null;
                }
            }, 30000L, new Runnable() {
                @Override
                public void run() {
                    // Runs at 95% of 30000 ms, that is 28500 ms, after cancelling the probe; the
                    // service is dropped and setup ends with SERVICE_TIMEOUT.
                    state = DISCONNECTED;
                    service = null;
                    listener.onBillingSetupFinished(BillingResultCodes.SERVICE_TIMEOUT);
                }
            }, handler);
            // A null future means the pool would not take the probe, so setup ends with the result
            // for the current state.
            if (future == null) {
                state = DISCONNECTED;
                listener.onBillingSetupFinished(getConnectionStateResult());
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            BillingUtils.logWarn(TAG, "Billing service disconnected.");
            // After a disconnect every request gets CLIENT_NOT_READY until startConnection
            // succeeds again.
            service = null;
            state = DISCONNECTED;
            listener.onBillingServiceDisconnected();
        }
    }

    @Override
    public BillingResult launchBillingFlow(@NonNull Activity activity, @NonNull BillingFlowParams params) {
        if (!isReady()) {
            // notifyPurchases both returns the result and posts it, so the purchases listener
            // hears it too.
            return notifyPurchases(BillingResultCodes.CLIENT_NOT_READY);
        }
        // Only the first SkuDetails is bought; params must hold at least one.
        SkuDetails skuDetails = params.skuDetailsList.get(0);
        Bundle extras = new Bundle();
        extras.putString("playBillingLibraryVersion", libraryVersion);
        if (params.obfuscatedAccountId != null) {
            extras.putString("accountId", params.obfuscatedAccountId);
        }
        if (params.obfuscatedProfileId != null) {
            extras.putString("obfuscatedProfileId", params.obfuscatedProfileId);
        }
        if (enablePendingPurchases) {
            extras.putBoolean("enablePendingPurchases", true);
        }
        // No timeout runnable is given, so the wait is bounded only by future.get, which blocks
        // the calling thread for up to 5000 ms.
        Future<?> future = executeAsync(new GetBuyIntentTask(this, 9, skuDetails.getSku(), skuDetails.getType(), params, extras), 5000L, null, handler);
        Bundle buyIntent;
        try {
            buyIntent = future == null ? null : (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            BillingUtils.logError(TAG, "Exception while launching billing flow", e);
            return notifyPurchases(BillingResultCodes.SERVICE_TIMEOUT);
        }
        int code = BillingUtils.getResponseCode(buyIntent, TAG);
        // Without a buy-intent Bundle, or with a non-zero code, nothing is launched and the code
        // and message go to both the caller and the purchases listener.
        if (buyIntent == null || code != 0) {
            return notifyPurchases(BillingResultCodes.create(code, BillingUtils.getDebugMessage(buyIntent, TAG)));
        }
        // SUCCESS here means only that the flow started; the purchase itself arrives later as the
        // PURCHASES_UPDATED broadcast.
        Intent intent = new Intent(activity, ProxyBillingActivity.class);
        intent.putExtra("BUY_INTENT", (PendingIntent) buyIntent.getParcelable("BUY_INTENT"));
        activity.startActivity(intent);
        return BillingResultCodes.SUCCESS;
    }

    private BillingResult notifyPurchases(BillingResult result) {
        // The same result object is posted and returned, so the caller and the listener see one
        // outcome.
        handler.post(new ListenerNotifier(this, result));
        return result;
    }

    @Override
    public void querySkuDetails(@NonNull final SkuDetailsParams params, @NonNull final SkuDetailsListener listener) {
        if (!isReady()) {
            // Unlike the other paths, a not-ready result is delivered at once on the caller's
            // thread, not posted.
            listener.onSkuDetailsResult(BillingResultCodes.CLIENT_NOT_READY, null);
            return;
        }
        Future<?> future = executeAsync(new Callable<Object>() {
            @Override
            public Object call() {
                BillingResult result = BillingResultCodes.SUCCESS;
                List<SkuDetails> details = new ArrayList<>();
                try {
                    // The service takes at most 20 products a call.
                    for (int i = 0; i < params.skuList.size() && result.responseCode == 0; i += 20) {
                        Bundle skus = new Bundle();
                        // Batches are sliced 20 at a time: 45 products give calls for items 0–19,
                        // 20–39 and 40–44. A failing batch sets a non-zero result, which ends the
                        // loop and drops the details collected so far.
                        skus.putStringArrayList("ITEM_ID_LIST", new ArrayList<>(params.skuList.subList(i, Math.min(i + 20, params.skuList.size()))));
                        Bundle response = service.getSkuDetails(3, context.getPackageName(), params.skuType, skus);
                        int code = BillingUtils.getResponseCode(response, TAG);
                        ArrayList<String> list = response == null ? null : response.getStringArrayList("DETAILS_LIST");
                        if (code != 0 || list == null) {
                            // A code of 0 without a DETAILS_LIST is still a failure and is
                            // reported as code 6.
                            result = BillingResultCodes.create(code != 0 ? code : 6, BillingUtils.getDebugMessage(response, TAG));
                            details = null;
                        } else {
                            for (String json : list) {
                                details.add(new SkuDetails(json));
                            }
                        }
                    }
                } catch (Exception e) {
                    // Covers binder failures and SkuDetails that cannot be parsed; either way the
                    // listener gets REQUEST_FAILED and null details.
                    BillingUtils.logError(TAG, "querySkuDetails got an exception", e);
                    result = BillingResultCodes.REQUEST_FAILED;
                    details = null;
                }
                final BillingResult finalResult = result;
                final List<SkuDetails> finalDetails = details;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onSkuDetailsResult(finalResult, finalDetails);
                    }
                });
                return null;
            }
        }, 30000L, new Runnable() {
            @Override
            public void run() {
                listener.onSkuDetailsResult(BillingResultCodes.SERVICE_TIMEOUT, null);
            }
        }, handler);
        if (future == null) {
            // The pool refused the task, so the listener gets the result for the current
            // connection state.
            listener.onSkuDetailsResult(getConnectionStateResult(), null);
        }
    }

    /**
     * Reads the purchases owned of one type ("inapp" or "subs"), page by page.
     */
    public void queryPurchasesAsync(final String skuType, final PurchasesListener listener) {
        if (!isReady()) {
            // Failures here always come with an empty list, never null, unlike querySkuDetails.
            listener.onPurchasesResult(BillingResultCodes.CLIENT_NOT_READY, new ArrayList<Purchase>());
            return;
        }
        Future<?> future = executeAsync(new Callable<Object>() {
            @Override
            public Object call() {
                BillingResult result = BillingResultCodes.SUCCESS;
                List<Purchase> purchases = new ArrayList<>();
                String continuationToken = null;
                try {
                    do {
                        // Each GetPurchasesTask reads one page on this worker thread; the
                        // continuation token of one page asks for the next, and null asks for the
                        // first.
                        Bundle response = (Bundle) new GetPurchasesTask(BillingClientImpl.this, continuationToken, skuType).call();
                        int code = BillingUtils.getResponseCode(response, TAG);
                        if (code != 0) {
                            result = BillingResultCodes.create(code, BillingUtils.getDebugMessage(response, TAG));
                            // A failing page also drops the pages already read, so the listener
                            // never gets a partial list.
                            purchases.clear();
                            break;
                        }
                        purchases.addAll(readPurchases(response));
                        // Paging stops when the service gives no continuation token or an empty
                        // one.
                        continuationToken = response.getString("INAPP_CONTINUATION_TOKEN");
                    } while (continuationToken != null && !continuationToken.isEmpty());
                } catch (Exception e) {
                    BillingUtils.logError(TAG, "Got exception trying to get purchases", e);
                    result = BillingResultCodes.REQUEST_FAILED;
                    purchases.clear();
                }
                final BillingResult finalResult = result;
                final List<Purchase> finalPurchases = purchases;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onPurchasesResult(finalResult, finalPurchases);
                    }
                });
                return null;
            }
        }, 30000L, new Runnable() {
            @Override
            public void run() {
                listener.onPurchasesResult(BillingResultCodes.SERVICE_TIMEOUT, new ArrayList<Purchase>());
            }
        }, handler);
        if (future == null) {
            listener.onPurchasesResult(getConnectionStateResult(), new ArrayList<Purchase>());
        }
    }

    /**
     * Purchases of a result Bundle: the data and signature lists, or a single purchase.
     */
    static List<Purchase> readPurchases(Bundle bundle) {
        // The result is never null; a null or empty Bundle gives an empty list.
        List<Purchase> purchases = new ArrayList<>();
        if (bundle == null) {
            return purchases;
        }
        ArrayList<String> data = bundle.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
        ArrayList<String> signatures = bundle.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
        // When the list key is absent, the single-purchase keys are read instead and turned into
        // one-item lists.
        if (data == null) {
            String single = bundle.getString("INAPP_PURCHASE_DATA");
            if (single == null) {
                return purchases;
            }
            data = new ArrayList<>();
            data.add(single);
            signatures = new ArrayList<>();
            signatures.add(bundle.getString("INAPP_DATA_SIGNATURE"));
        }
        for (int i = 0; i < data.size(); i++) {
            // A missing signature becomes "": with three data entries and two signatures, the
            // third purchase gets "".
            String signature = signatures != null && i < signatures.size() ? signatures.get(i) : "";
            try {
                purchases.add(new Purchase(data.get(i), signature));
            } catch (JSONException e) {
                // A purchase that cannot be decoded is skipped; the others are still returned.
                BillingUtils.logError(TAG, "Got an exception trying to decode the purchase!", e);
            }
        }
        return purchases;
    }

    /**
     * Runs the task on the client's threads. When it has not ended after the timeout, it is
     * cancelled and onTimeout runs on the handler. Returns null when the task can't be started.
     */
    public Future<?> executeAsync(Callable<?> task, long timeoutMillis, final Runnable onTimeout, Handler timeoutHandler) {
        final Future<?> future;
        try {
            // submit can throw, for example when the pool rejects the task; callers then treat the
            // null Future as a failure of the connection state.
            future = executor.submit(task);
        } catch (Exception e) {
            BillingUtils.logError(TAG, "Async task throws exception!", e);
            return null;
        }
        // With a null onTimeout nothing watches the task, and the caller must bound its own wait,
        // as launchBillingFlow does.
        if (onTimeout != null) {
            timeoutHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // A task that finished before the check makes the timeout do nothing, so a
                    // listener gets either the task's result or the timeout result from this path.
                    if (!future.isDone() && !future.isCancelled()) {
                        future.cancel(true);
                        BillingUtils.logWarn(TAG, "Async task is taking too long, cancel it!");
                        onTimeout.run();
                    }
                }
            }, (long) (timeoutMillis * 0.95));
        }
        return future;
    }

    public Handler getHandler() {
        return handler;
    }

    /**
     * The result to report for a call that could not be made in the current connection state.
     */
    public BillingResult getConnectionStateResult() {
        // When connected, a call that still could not start counts as INTERNAL_ERROR; in any other
        // state it is CLIENT_NOT_READY.
        return state == CONNECTED ? BillingResultCodes.INTERNAL_ERROR : BillingResultCodes.CLIENT_NOT_READY;
    }
}
