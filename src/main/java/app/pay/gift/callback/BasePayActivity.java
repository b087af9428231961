/*
 * Base activity for Google Play purchases of goods. startPayment sets payInProgress to block
 * repeat taps, logs the click and checks that the product's SkuDetails are loaded. It then asks
 * BuyController for a preorder, whose success callback calls startPurchase; that installs a
 * PurchaseCallback on PayManager and launches the purchase. Each failure path clears payInProgress
 * again. The activity joins BuyController.buyActivityList in initView and leaves it in onDestroy.
 * Subclasses supply dismissLoading and reportPurchase, which the callbacks call.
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

import app.friend.UserProfile;
import app.ui.base.BasePresenter;
import app.ui.base.BaseView;
import app.ui.base.MvpActivity;
import app.pay.BuyController;
import app.pay.PayManager;
import app.chat.callback.RequestHelper;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public abstract class BasePayActivity extends MvpActivity {
  public static final int DEFAULT_CODE = 0;
  /**
   * Set by startPayment and cleared by the order-failed callback, by PurchaseCallback on every
   * outcome and by onNewIntent; while it is true, startPayment returns at once.
   */
  public boolean payInProgress;
  public Map<Integer, View> viewCache = new LinkedHashMap<>();
  /**
   * Replaced in onCreate by the SHOW_ENTRANCE extra, or by "-1" when the extra is missing.
   */
  public String entrance = "0";

  public final void startPurchase(String tranId, String productId, String price) {
    // The listener is installed before the purchase starts so the result reaches this callback;
    // assigning it replaces any listener left by an earlier purchase.
    PayManager.getInstance2().listener = new PurchaseCallback(this, tranId, productId, price);
    PayManager.getInstance2().startPurchase(this, productId, tranId);
  }

  public final void startPayment(final LikeGoodsReesponse bean) {
    // 各入口暂无额外处理
    switch (this.entrance) {
        case "luckybox_topup":
        case "crazyturntable_topup":
        case "superslot_topup":
        case "Me":
        case "DecorationBuyDialog":
    }

        if (this.payInProgress) {
            return;
        }
        this.payInProgress = true;
        String code = "payup_click";
        AppsFlyerLib.getInstance().logEvent(BaseApplication.Companion.getContext(), code, null);
        FirebaseAnalytics.getInstance(BaseApplication.Companion.getContext()).logEvent("funmelite_" + code, null);
        String originId = bean.getOriginId();

        SkuDetails skuDetails = PayManager.getInstance2().getSkuDetails(originId);
        // Without loaded SkuDetails no price is known, so the attempt ends here with an error and
        // the guard reset.
        if (skuDetails == null) {
            String message = getString(R.string.gp_connect_error);
            showErrorMsg(message);
            this.payInProgress = false;
            return;
        }
        // Success leaves payInProgress set; PurchaseCallback clears it when the store purchase
        // ends.
        Function1<String, Unit> onOrderCreated = new Function1<String, Unit>() {
            @Override // kotlin.jvm.functions.Function1
            public Unit invoke(String tranId) {
                onCreated(tranId);
                return Unit.INSTANCE;
            }

            public final void onCreated(String tranId) {
                BasePayActivity.this.startPurchase(tranId, originId, skuDetails.getPrice());
            }
        };
        Function1<String, Unit> onOrderFailed = new Function1<String, Unit>() {
            @Override // kotlin.jvm.functions.Function1
            public Unit invoke(String msg) {
                onFailed(msg);
                return Unit.INSTANCE;
            }

            public final void onFailed(String msg) {
                BasePayActivity.this.dismissLoading();
                RequestHelper.showToast(BasePayActivity.this, msg, 0, 2, null);
                BasePayActivity.this.payInProgress = false;
            }
        };
        int uid = UserProfile.Companion.getInstance().getUid();
        // Micros divided by 1000: 4,990,000 micros gives 4990.0, in thousandths of the currency
        // unit.
        float price = ((float) skuDetails.getPriceAmountMicros()) / 1000.0f;
        String currencyCode = skuDetails.getPriceCurrencyCode();
        String goodsName = TextUtils.isEmpty(bean.getName()) ? getString(R.string.default_goods_name) : bean.getName();
        BuyController buyController = BuyController.INSTANCE;
        Integer mark;
        // The product id is passed as marked only when the one-time offer is shown and the goods'
        // mark is 1; a null mark yields null.
        String markedProductId = (BuyController.shouldShowOneTimeOfferDefault(buyController, 0, 1)
                && (mark = bean.getMark()) != null && mark.intValue() == 1) ? originId : null;
        BuyController.createPreorderDefault(buyController, uid, price, currencyCode, originId, goodsName, this, onOrderCreated, onOrderFailed, markedProductId, null, 512);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        this.presenter = createPresenter();
        BasePresenter p = this.presenter;
        if (p != null) {
            p.attachView((BaseView) this);
        }
        BuyController.buyActivityList.add(this);
        // The loading dialog cannot be dismissed by back or an outside touch while a payment runs.
        getLoadingDialog().setCancelable(false);
        getLoadingDialog().setCanceledOnTouchOutside(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String entranceExtra = getIntent().getStringExtra("SHOW_ENTRANCE");
        this.entrance = entranceExtra != null ? entranceExtra : "-1";
        if (this.entrance.equals("0")) {
            String msg = "entrance == -1";
        }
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
        // A new intent resets the guard so the reused activity can start another payment.
        this.payInProgress = false;
    }

    public abstract void dismissLoading();

    public abstract void reportPurchase(String tranId, String productId, String orderId, String price);

    @Override
    public void _$_clearFindViewByIdCache() {
        viewCache.clear();
    }

    @Override
    public View _$_findCachedViewById(int id) {
        View view = viewCache.get(id);
        // Missing ids are not cached and are searched again on each call.
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                viewCache.put(id, view);
            }
        }
        return view;
    }

}
