/*
 * Stand-in for the Play Store's in-app billing service (the service the action
 * com.android.vending.billing.InAppBillingService.BIND finds on a device, in the package
 * com.android.vending), which can't run here. The app's own billing client
 * (app/billing/BillingClientImpl) calls it directly through its InAppBillingService interface when
 * its binder is local, and otherwise through that interface's proxy; the proxy and the Play Billing
 * library (FunmeSubsConnect) call it through its binder with the service's AIDL transactions,
 * which onTransact reads.
 *
 * It lists the products the app asks for with the prices the servers' stand-in sells them at
 * (localserver.PayRoutes). It answers every purchase unpaid (the user cancelled) and holds no
 * purchases: only a test's own call of payNextPurchase makes the next purchase paid. A paid
 * purchase gets a buy intent whose result (what the Play purchase screen returns) carries the
 * purchase; the purchase is then owned until it is consumed. The servers' stand-in checks the
 * tokens it is sent against issued().
 */
package com.android.vending.billing;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import app.billing.BillingClientImpl;
import localserver.LocalBackend;
import localserver.PayRoutes;

public final class PlayBillingService extends Binder implements BillingClientImpl.InAppBillingService {
    public static final String BIND_ACTION = "com.android.vending.billing.InAppBillingService.BIND";
    public static final String PACKAGE = "com.android.vending";
    /** The action of the buy intent: the Play purchase screen, which returns the purchase. */
    public static final String PURCHASE_ACTION = "com.android.vending.billing.PURCHASE";

    private static final int OK = 0;
    private static final int USER_CANCELED = 1;
    private static final int ITEM_UNAVAILABLE = 4;
    private static final int DEVELOPER_ERROR = 5;
    private static final int ITEM_ALREADY_OWNED = 7;
    private static final int ITEM_NOT_OWNED = 8;

    private static PlayBillingService instance;

    /** One purchase the service issued: what Play writes into INAPP_PURCHASE_DATA, and its state. */
    public static final class Purchase {
        public final String productId;
        public final String type;
        public final String orderId;
        public final String token;
        public final String accountId;
        public final String profileId;
        public final long time;
        public boolean acknowledged;
        public boolean consumed;

        Purchase(String productId, String type, String accountId, String profileId) {
            this.productId = productId;
            this.type = type;
            this.orderId = "GPA." + UUID.randomUUID().toString().substring(0, 19).toUpperCase(Locale.ROOT);
            this.token = UUID.randomUUID().toString().replace("-", "") + UUID.randomUUID().toString().replace("-", "");
            this.accountId = accountId;
            this.profileId = profileId;
            this.time = System.currentTimeMillis();
        }

        String json(String packageName) {
            try {
                JSONObject json = new JSONObject();
                json.put("orderId", orderId);
                json.put("packageName", packageName);
                json.put("productId", productId);
                json.put("purchaseTime", time);
                json.put("purchaseState", 0);
                json.put("purchaseToken", token);
                json.put("acknowledged", acknowledged);
                if ("subs".equals(type)) json.put("autoRenewing", true);
                if (accountId != null) json.put("obfuscatedAccountId", accountId);
                if (profileId != null) json.put("obfuscatedProfileId", profileId);
                return json.toString();
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private final Map<String, Purchase> issued = new LinkedHashMap<>();
    private int paidPurchases;
    private int cancelledPurchases;
    private Context context;

    private PlayBillingService() {
        attachInterface(this, DESCRIPTOR);
    }

    /** The service of this device (one a process, as the Play Store keeps one account's purchases). */
    public static synchronized PlayBillingService get() {
        if (instance == null) instance = new PlayBillingService();
        return instance;
    }

    /** Binds the service to the application that started (the buy intents are made in it); returns it. */
    public synchronized PlayBillingService attach(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return this;
    }

    /** A test's call: the next purchase the user starts is paid (otherwise every one is cancelled). */
    public synchronized void payNextPurchase() {
        paidPurchases++;
    }

    /** How many purchases the service answered cancelled. */
    public synchronized int cancelledPurchases() {
        return cancelledPurchases;
    }

    /** The purchase this token names, or null when the service never issued it. */
    public synchronized Purchase issued(String token) {
        return token == null ? null : issued.get(token);
    }

    /** Every purchase issued, oldest first. */
    public synchronized List<Purchase> purchases() {
        return new ArrayList<>(issued.values());
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public int isBillingSupported(int apiVersion, String packageName, String type) {
        return "inapp".equals(type) || "subs".equals(type) ? OK : DEVELOPER_ERROR;
    }

    @Override
    public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
        ArrayList<String> ids = skusBundle == null ? null : skusBundle.getStringArrayList("ITEM_ID_LIST");
        if (ids == null) return response(DEVELOPER_ERROR, "ITEM_ID_LIST is missing");
        ArrayList<String> details = new ArrayList<>();
        for (String id : ids) {
            PayRoutes.Price price = price(id, type);
            if (price == null) continue;
            try {
                JSONObject json = new JSONObject();
                json.put("productId", id);
                json.put("type", type);
                json.put("title", price.title);
                json.put("name", price.title);
                json.put("description", price.title);
                json.put("price", String.format(Locale.US, "$%.2f", price.dollars));
                json.put("price_amount_micros", Math.round(price.dollars * 1_000_000));
                json.put("price_currency_code", "USD");
                json.put("skuDetailsToken", "sku-" + id);
                if (price.period != null) json.put("subscriptionPeriod", price.period);
                details.add(json.toString());
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        Bundle bundle = response(OK, "");
        bundle.putStringArrayList("DETAILS_LIST", details);
        return bundle;
    }

    @Override
    public synchronized Bundle getBuyIntentExtraParams(int apiVersion, String packageName, String sku, String type, String developerPayload, Bundle extraParams) {
        if (price(sku, type) == null) return response(ITEM_UNAVAILABLE, "The product is not sold: " + sku);
        for (Purchase owned : issued.values()) {
            if (owned.productId.equals(sku) && owned.type.equals(type) && !owned.consumed) {
                return response(ITEM_ALREADY_OWNED, "The item is owned already");
            }
        }
        if (paidPurchases == 0) {
            cancelledPurchases++;
            return response(USER_CANCELED, "The user cancelled the purchase");
        }
        paidPurchases--;
        Purchase purchase = new Purchase(sku, type,
                extraParams == null ? null : extraParams.getString("accountId"),
                extraParams == null ? null : extraParams.getString("obfuscatedProfileId"));
        issued.put(purchase.token, purchase);
        Intent screen = new Intent(PURCHASE_ACTION).setPackage(PACKAGE)
                .putExtra("RESPONSE_CODE", OK)
                .putExtra("INAPP_PURCHASE_DATA", purchase.json(packageName))
                .putExtra("INAPP_DATA_SIGNATURE", signature(purchase));
        Bundle bundle = response(OK, "");
        bundle.putParcelable("BUY_INTENT", PendingIntent.getActivity(context, issued.size(), screen, PendingIntent.FLAG_IMMUTABLE));
        return bundle;
    }

    @Override
    public synchronized Bundle getPurchases(int apiVersion, String packageName, String continuationToken, String type, Bundle extraParams) {
        ArrayList<String> ids = new ArrayList<>();
        ArrayList<String> data = new ArrayList<>();
        ArrayList<String> signatures = new ArrayList<>();
        for (Purchase purchase : issued.values()) {
            if (!purchase.type.equals(type) || purchase.consumed) continue;
            ids.add(purchase.productId);
            data.add(purchase.json(packageName));
            signatures.add(signature(purchase));
        }
        Bundle bundle = response(OK, "");
        bundle.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", ids);
        bundle.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
        bundle.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
        return bundle;
    }

    /** Every purchase of the type ever made, consumed ones too (getPurchaseHistory). */
    private synchronized Bundle history(String packageName, String type) {
        ArrayList<String> data = new ArrayList<>();
        ArrayList<String> signatures = new ArrayList<>();
        for (Purchase purchase : issued.values()) {
            if (!purchase.type.equals(type)) continue;
            data.add(purchase.json(packageName));
            signatures.add(signature(purchase));
        }
        Bundle bundle = response(OK, "");
        bundle.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
        bundle.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
        return bundle;
    }

    @Override
    public synchronized int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
        Purchase purchase = issued.get(purchaseToken);
        if (purchase == null || purchase.consumed || !"inapp".equals(purchase.type)) return ITEM_NOT_OWNED;
        purchase.consumed = true;
        return OK;
    }

    @Override
    public Bundle consumePurchaseExtraParams(int apiVersion, String packageName, String purchaseToken, Bundle extraParams) {
        int code = consumePurchase(apiVersion, packageName, purchaseToken);
        return response(code, code == OK ? "" : "The item is not owned");
    }

    @Override
    public synchronized Bundle acknowledgePurchase(int apiVersion, String packageName, String purchaseToken, Bundle extraParams) {
        Purchase purchase = issued.get(purchaseToken);
        if (purchase == null || purchase.consumed) return response(ITEM_NOT_OWNED, "The item is not owned");
        purchase.acknowledged = true;
        return response(OK, "");
    }

    /** The AIDL transactions of the billing service, as the Play Billing library sends them. */
    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code == INTERFACE_TRANSACTION) return super.onTransact(code, data, reply, flags);
        data.enforceInterface(DESCRIPTOR);
        int apiVersion = data.readInt();
        String packageName = data.readString();
        Object result;
        switch (code) {
            case 1: // isBillingSupported(type)
                result = isBillingSupported(apiVersion, packageName, data.readString());
                break;
            case 10: // isBillingSupportedExtraParams(type, extras)
                result = isBillingSupported(apiVersion, packageName, data.readString());
                break;
            case 2: { // getSkuDetails(type, skus)
                String type = data.readString();
                result = getSkuDetails(apiVersion, packageName, type, readBundle(data));
                break;
            }
            case 901: { // getSkuDetailsExtraParams(type, skus, extras)
                String type = data.readString();
                result = getSkuDetails(apiVersion, packageName, type, readBundle(data));
                break;
            }
            case 3: { // getBuyIntent(sku, type, payload)
                String sku = data.readString();
                String type = data.readString();
                result = getBuyIntentExtraParams(apiVersion, packageName, sku, type, data.readString(), null);
                break;
            }
            case 8: { // getBuyIntentExtraParams(sku, type, payload, extras)
                String sku = data.readString();
                String type = data.readString();
                String payload = data.readString();
                result = getBuyIntentExtraParams(apiVersion, packageName, sku, type, payload, readBundle(data));
                break;
            }
            case 4: // getPurchases(type, continuationToken)
            case 11: { // getPurchasesExtraParams(type, continuationToken, extras)
                String type = data.readString();
                result = getPurchases(apiVersion, packageName, data.readString(), type, null);
                break;
            }
            case 9: // getPurchaseHistory(type, continuationToken, extras)
                result = history(packageName, data.readString());
                break;
            case 5: // consumePurchase(token)
                result = consumePurchase(apiVersion, packageName, data.readString());
                break;
            case 12: // consumePurchaseExtraParams(token, extras)
                result = consumePurchaseExtraParams(apiVersion, packageName, data.readString(), null);
                break;
            case 902: // acknowledgePurchaseExtraParams(token, extras)
                result = acknowledgePurchase(apiVersion, packageName, data.readString(), null);
                break;
            default:
                return super.onTransact(code, data, reply, flags);
        }
        reply.writeNoException();
        if (result instanceof Integer) {
            reply.writeInt((Integer) result);
        } else {
            reply.writeInt(1);
            ((Bundle) result).writeToParcel(reply, 0);
        }
        return true;
    }

    private static Bundle readBundle(Parcel data) {
        return data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
    }

    private static Bundle response(int code, String message) {
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", code);
        bundle.putString("DEBUG_MESSAGE", message);
        return bundle;
    }

    /** What the servers' stand-in sells the product at, or null when it doesn't sell it as that type. */
    private static PayRoutes.Price price(String productId, String type) {
        LocalBackend backend = LocalBackend.get();
        return backend == null ? null : PayRoutes.price(backend.state, productId, type);
    }

    private static String signature(Purchase purchase) {
        return Integer.toHexString(purchase.token.hashCode()) + Integer.toHexString(purchase.orderId.hashCode());
    }
}
