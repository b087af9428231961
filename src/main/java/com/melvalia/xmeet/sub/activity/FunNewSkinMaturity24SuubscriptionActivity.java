/*
 * Shows a one-product subscription screen in a full window with no banner pages. The price comes
 * first from SubsManager's cached details or a fixed default. The connect created in initOther
 * follows this activity's lifecycle; it refreshes the price and sets the selected product once
 * details load. Tapping subscribe starts a purchase only after that, and tapping close finishes
 * the activity.
 */
package com.melvalia.xmeet.sub.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import app.chat.callback.ChatHelperKt;
import app.chat.widget.ClickEventListener;
import app.subscription.SubsBannerBean;
import app.subscription.SubsManager;
import app.subs.banner.BannerAdapter2;
import app.subs.banner.BannerViewHolder;
import subscribe.ui.SubscribeBaseActivity;
import app.util.ViewExtKt;
import app.res2.ViewIds;

import com.android.billingclient.api.SkuDetails;
import com.melvalia.xmeet.sub.FunmeSubsConnect;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class FunNewSkinMaturity24SuubscriptionActivity extends SubscribeBaseActivity implements ClickEventListener {

    /**
     * Cache for _$_findCachedViewById, keyed by view id.
     */
    public Map<Integer, View> viewCache;

    { viewCache = (new LinkedHashMap<>()); }

    /**
     * Shown in tv_tip through string a7_; it is set in the constructor, before initView reads it.
     */
    public String price;

    /**
     * Stays empty until onSkuDetailsLoaded matches the product. While it is empty, a subscribe tap
     * shows a toast instead of purchasing.
     */
    public String selectedSku = "";

    public FunNewSkinMaturity24SuubscriptionActivity() {
        super();
        // Price of the product from the loaded details, with a default until they load.
        SubsManager manager = SubsManager.Companion.getInstance();
        SkuDetails details = null;
        // Runs during construction, so SubsManager's list must already exist; the first matching
        // entry wins.
        for (SkuDetails item : manager.skuDetailsList) {
            if (Intrinsics.areEqual(item.getSku(), "com.funme.lite.month1.3d")) {
                details = item;
                break;
            }
        }
        String productPrice;
        if (details == null || (productPrice = details.getPrice()) == null) {
            productPrice = "US$26.99";
        }
        this.price = productPrice;
    }

    /**
     * No page items, a null pager adapter and an empty setupPages together give this screen no
     * banner.
     */
    @Override
    public List<SubsBannerBean> createPageItems() {
        return new ArrayList<>();
    }

    @Override
    public void onSkuDetailsLoaded(List<? extends SkuDetails> skuList) {
        Intrinsics.checkNotNullParameter(skuList, "skuList");
        for (SkuDetails item : skuList) {
            // Only productIds[0], the single id passed in initOther, is compared; other details in
            // the list are ignored.
            if (TextUtils.equals(item.getSku(), getSubscriptionConnect().productIds[0])) {
                String priceText = item.getPrice();
                Intrinsics.checkNotNullExpressionValue(priceText, "skuDetails.price");
                this.price = priceText;
                selectedSku = getSubscriptionConnect().productIds[0];
                ((TextView) _$_findCachedViewById(ViewIds.tv_tip)).setText(getString(com.funme.lite.R.string.a7_, price));
            }
        }
    }

    @Override
    public int getStatusBarColor() {
        return Color.parseColor("#cc000000");
    }

    @Override
    public int getLayoutId() {
        return com.funme.lite.R.layout.by;
    }


    @Override
    public BannerAdapter2<BannerViewHolder> createPagerAdapter() {
        return null;
    }

    @Override
    public void setupPages() {
    }

    @Override
    public void initListener() {
        super.initListener();
        ((ImageView) _$_findCachedViewById(ViewIds.iv_close)).setOnClickListener(this);
        ((TextView) _$_findCachedViewById(ViewIds.tv_subs)).setOnClickListener(this);
    }

    @Override
    public void initOther() {
        super.initOther();
        // Registering the connect as an observer lets ON_CREATE build the billing client and
        // ON_DESTROY end it. LifecycleRegistry replays missed events to a newly added observer, so
        // onCreate still arrives if the activity is already created.
        setSubscriptionConnect(new FunmeSubsConnect(new String[]{"com.funme.lite.month1.3d"}, null, this));
        getLifecycle().addObserver(getSubscriptionConnect());
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ((TextView) _$_findCachedViewById(ViewIds.tv_tip)).setText(getString(com.funme.lite.R.string.a7_, price));
    }

    @Override
    public void onClick(View view) {
        ChatHelperKt.handleClick(this, view);
    }

    @Override
    public void onClickEvent(View view) {
        // Views are compared by identity through the same cache, so they are the instances whose
        // listeners were set in initListener.
        if (Intrinsics.areEqual(view, (ImageView) _$_findCachedViewById(ViewIds.iv_close))) {
            finish();
        } else if (Intrinsics.areEqual(view, (TextView) _$_findCachedViewById(ViewIds.tv_subs))) {
            if (!Intrinsics.areEqual(selectedSku, "")) {
                continueSubscribe(selectedSku);
            } else {
                ChatHelperKt.showToast$default(this, ViewExtKt.getAppString(com.funme.lite.R.string.r3), 0, 2, null);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Feature 1 is Window.FEATURE_NO_TITLE. Window features must be requested before any
        // content view is set, so this comes before super.onCreate.
        supportRequestWindowFeature(1);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // -1 is MATCH_PARENT, so the window fills the screen in both directions.
        layoutParams.width = -1;
        layoutParams.height = -1;
        getWindow().setAttributes(layoutParams);
        super.onCreate(savedInstanceState);

    }

    @Override
    public void _$_clearFindViewByIdCache() {
        this.viewCache.clear();
    }

    @Override
    public View _$_findCachedViewById(int i) {
        View findViewById;
        Map<Integer, View> map = this.viewCache;
        View findViewById2 = map.get(Integer.valueOf(i));
        // Only found views are cached; an id not yet present is looked up again on the next call.
        if (findViewById2 == null) {
            View findViewById3 = findViewById(i);
            if (findViewById3 != null) {
                map.put(Integer.valueOf(i), findViewById3);
                findViewById = findViewById3;
            } else {
                findViewById = null;
            }
        } else {
            findViewById = findViewById2;
        }
        return findViewById;
    }
}
