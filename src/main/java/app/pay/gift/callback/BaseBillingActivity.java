/*
 * Base for screens that sell goods through Google Play Billing. purchaseGoods looks up the
 * SkuDetails that PayManager holds for a goods item, logs a click event to AppsFlyer and Firebase,
 * and asks BuyController to create a preorder. The preorder's transaction id then sets a
 * GoodsPurchaseCallback as PayManager's listener and starts the billing flow. The payInProgress
 * flag blocks repeat taps; it is cleared when the SKU is missing, when the preorder fails and when
 * a new intent arrives. Each instance is added to BuyController.buyActivityList in initView and
 * removed in onDestroy.
 */
package app.pay.gift.callback;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.android.billingclient.api.SkuDetails;
import com.appsflyer.AppsFlyerLib;
import com.funme.lite.R;
import com.melvalia.xmeet.bean.LikeGoodsReesponse;
import com.melvalia.xmeet.mvpframework.base.BaseApplication;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.chat.callback.ChatHelperKt;
import app.friend.UserProfile;
import app.pay.BuyController;
import app.pay.PayManager;
import app.ui.base.BaseActivity;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public abstract class BaseBillingActivity extends BaseActivity {
    /**
     * Cache for _$_findCachedViewById, keyed by view id.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    /**
     * Set from a tap until the attempt ends; while it is true, purchaseGoods returns at once
     * without doing anything.
     */
    public boolean payInProgress;

    public abstract void onPayFinished();

    public static final int PAY_NONE = 0;
    /**
     * Holds "0" until onCreate replaces it with the ENTRANCE intent extra, or with "-1" when that
     * extra is absent.
     */
    public String entrance = "0";


    public abstract void startPurchase(String originId, String skuId, String price,
                                       String ch, LikeGoodsReesponse reesponse);


    @Override
    public void initView(Bundle savedInstanceState) {
        // Added here and removed in onDestroy, so the activity stays in the list from view setup
        // until it is destroyed.
        BuyController.buyActivityList.add(this);
        getLoadingDialog().setCancelable(false);
        getLoadingDialog().setCanceledOnTouchOutside(false);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String entranceFromIntent = getIntent().getStringExtra("ENTRANCE");
        entrance = entranceFromIntent != null ? entranceFromIntent : "-1";
    }


    @Override
    public void onDestroy() {
        PayManager.getInstance2().detach(null);
        BuyController.buyActivityList.remove(this);
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Clearing the guard here lets the next tap start a purchase again.
        payInProgress = false;
    }

    public final void purchaseGoods(final LikeGoodsReesponse bean) {
        //防止疯狂点击
        if (payInProgress) {
            return;
        }
        payInProgress = true;
        BaseApplication.Companion application = BaseApplication.Companion;
        AppsFlyerLib.getInstance().logEvent(application.getAppContext(), "payup_click", null);
        FirebaseAnalytics.getInstance(application.getAppContext()).logEvent("funmelite_payup_click", null);
        String originId = bean.getOriginId();

        // PayManager must return SkuDetails for the origin id. When it returns null, an error
        // message is shown and the guard is reset so the user can tap again.
        SkuDetails skuDetails = PayManager.getInstance2().getSkuDetails(originId);
        if (skuDetails == null) {
            String msg = getString(R.string.z0);
            showErrorMsg(msg);
            payInProgress = false;
            return;
        }
        int userId = UserProfile.Companion.getInstance().getUserId();
        // Micros are divided by 1000, so 1,990,000 micros gives 1990.0.
        float price = skuDetails.getPriceAmountMicros() / 1000.0F;
        String currency = skuDetails.getPriceCurrencyCode();
        String name;
        if (TextUtils.isEmpty(bean.getName())) {
            name = getString(R.string.k5);
        } else {
            name = bean.getName();
        }
        // Runs with the transaction id from the preorder. The listener is set before
        // startPurchase, so it is in place when billing begins.
        Function1<String, Unit> onTransaction = tranId -> {
            PayManager.getInstance2().listener =
                    new GoodsPurchaseCallback(this, tranId, originId, skuDetails.getPrice(), bean);
            PayManager.getInstance2().startPurchase(this, originId, tranId);
            return Unit.INSTANCE;
        };
        // On a preorder failure this notifies the subclass, shows the message and reopens the
        // guard.
        Function1<String, Unit> onError = msg -> {
            onPayFinished();
            ChatHelperKt.showToast(this, msg, 0, 2, null);
            payInProgress = false;
            return Unit.INSTANCE;
        };
        // goods marked 1 also hand over their origin id when the controller allows it
        Integer mark;
        String offerId;
        // offerId is the origin id only when the controller allows a one-time offer and the item's
        // mark is 1. A null mark takes the else branch.
        if (BuyController.shouldShowOneTimeOfferDefault(BuyController.INSTANCE, 0, 1) && (mark = bean.getMark()) != null
                && mark.intValue() == 1) {
            offerId = originId;
        } else {
            offerId = null;
        }
        BuyController.createPreorderDefault(BuyController.INSTANCE, userId, price, currency, originId, name, this,
                onTransaction, onError, offerId, null, 512);
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        viewCache.clear();
    }

    @Override
    public View _$_findCachedViewById(int id) {
        // Only views that are found get cached, so an id with no view is looked up again on every
        // call.
        Map<Integer, View> map = this.viewCache;
        View view = map.get(id);
        if (view == null) {
            View findViewById = findViewById(id);
            if (findViewById != null) {
                map.put(id, findViewById);
                view = findViewById;
            } else {
                view = null;
            }
        }
        return view;
    }
}
