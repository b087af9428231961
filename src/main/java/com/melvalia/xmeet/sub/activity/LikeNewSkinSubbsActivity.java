/*
 * Runs a subscription paywall with a text banner pager and two plan cards bound to the connect's
 * first two product ids. setupPages creates the connect and wires the pager, indicator and privacy
 * text. initView fills both cards with default prices; for a user who is not yet subscribed, it
 * also requests the server-side status, which may change the cancel text. When billing details
 * arrive, onSkuDetailsLoaded replaces the defaults, updates the dialog if one is set, and
 * recomputes the weekly price and the saving for the second card. A subscription update event
 * dismisses the dialog before the base class handles it.
 */
package com.melvalia.xmeet.sub.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import d.Ooo.OO.api.FunmeApi;
import app.chat.callback.ChatHelperKt;
import app.pay.SubscriptionProductIds;
import app.obf.core.util.SubscriptionUpdate;
import app.subscription.ErrorLogAction;
import app.subscription.SubsBannerBean;
import app.subscription.SubsManager;
import app.subscription.SubsViewBean;
import app.subscription.SubscriptionStatusCallback;
import app.subscription.SubscriptionUtilsKt;
import app.subs.banner.BannerAdapter2;
import app.subs.banner.BannerViewHolder;
import app.subs.banner.CardSelector;
import app.subs.banner.TextBannerAdapter;
import subscribe.ui.SubscribeBaseActivity;
import d.Ooo.OO.subscribe.dialog.PurchaseClickListener;
import d.Ooo.OO.subscribe.dialog.SubscribeClickListener;
import d.Ooo.OO.subscribe.dialog.SubscribeDialog;
import d.Ooo.OO.track.BaseTrackData;
import app.friend.UserProfile;
import app.util.PrefDelegate;
import app.util.ViewExtKt;
import app.res2.ViewIds;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.melvalia.xmeet.bean.FunSubscriptionSttatusResponse;
import com.melvalia.xmeet.bean.LikeSubscriptionStatusRequest;
import com.melvalia.xmeet.sub.FunmeSubsConnect;
import com.melvalia.xmeet.sub.view.FunmeSubsView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import me.relex.circleindicator.CircleIndicator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class LikeNewSkinSubbsActivity extends SubscribeBaseActivity {

    /**
     * Kotlin property metadata built in the static block; its single entry names the trialUser
     * property.
     */
    public static final KProperty<Object>[] PROPERTIES;

    /**
     * Read only when a purchase succeeds, to decide whether the redemption event is tracked;
     * nothing in this class sets it.
     */
    public boolean redemptionFlow;
    
    /**
     * Starts as the plan list for the user's gender and is replaced by createPageItems.
     * createPagerAdapter builds from whatever list this holds when it is called.
     */
    public List<SubsBannerBean> products = SubscriptionUtilsKt.getPlanItems(UserProfile.companion.getInstance().getGender2());
    
    public CardSelector pagerAdapter;
    
    /**
     * Null unless assigned elsewhere; every use here checks for null first.
     */
    public SubscribeDialog dialog;

    /**
     * Default price text for the productIds[1] card until details load.
     */
    public String quarterlyPrice = "$29.99";
    
    /**
     * Default price text for the productIds[0] card until details load.
     */
    public String monthlyPrice = "$9.99";

    public Map<Integer, View> viewCache;

    { viewCache = new LinkedHashMap<>(); }


    /**
     * Boolean preference stored under the key shown, false when unset; PROPERTIES supplies its
     * property reference.
     */
    public final PrefDelegate<Boolean> trialUserPref = new PrefDelegate<>("FunMe_ME_KEY_IS_TRIAL_USER", Boolean.FALSE);

    @Override
    public void onPurchaseSuccess(Purchase purchase) {
        Intrinsics.checkNotNullParameter(purchase, "purchase");
        // Base handling runs first. The tracking event adds only the user's gender as its
        // statistics value.
        super.onPurchaseSuccess(purchase);
        if (this.redemptionFlow) {
            BaseTrackData baseTrackData = new BaseTrackData();
            baseTrackData.operateCode = "t000_subscribe_Redemption_subsuc";
            baseTrackData.statisticsObj = String.valueOf(UserProfile.companion.getInstance().getGender2());
            ChatHelperKt.trackEvent(baseTrackData);
        }
    }

    @Override
    public BannerAdapter2<BannerViewHolder> createPagerAdapter() {
        return new TextBannerAdapter(this.products);
    }

    @Override
    public List<SubsBannerBean> createPageItems() {
        List<SubsBannerBean> arrayList;
        // Entrance 20 gets its own list: the first plan item only for gender 0, then a bean with
        // id 20 and its own strings and drawables, then the third to seventh standard items. That
        // makes six or seven items.
        if (this.entrance == 20) {
            int playGender = UserProfile.companion.getInstance().getGender2();
            ArrayList<SubsBannerBean> arrayList2 = new ArrayList<>();
            arrayList = arrayList2;
            if (playGender == 0) {
                arrayList2.add(SubscriptionUtilsKt.createFirstPlanItem());
            }
            arrayList2.add(new SubsBannerBean(20, ViewExtKt.getAppString(com.funme.lite.R.string.ar6), ViewExtKt.getAppString(com.funme.lite.R.string.aq3), com.funme.lite.R.drawable.ag4, com.funme.lite.R.drawable.ag4, com.funme.lite.R.drawable.a72));
            arrayList2.add(SubscriptionUtilsKt.createThirdPlanItem());
            arrayList2.add(SubscriptionUtilsKt.createFourthPlanItem());
            arrayList2.add(SubscriptionUtilsKt.createFifthPlanItem());
            arrayList2.add(SubscriptionUtilsKt.createSixthPlanItem());
            arrayList2.add(SubscriptionUtilsKt.createSeventhPlanItem());
        } else {
            arrayList = SubscriptionUtilsKt.getPlanItems(UserProfile.companion.getInstance().getGender2());
        }
        // Stored so that the pager adapter and the pages share one list.
        this.products = arrayList;
        return arrayList;
    }

    @Override
    public void onSkuDetailsLoaded(List<? extends SkuDetails> skuList) {
        Intrinsics.checkNotNullParameter(skuList, "skuList");
        // Micros of productIds[0], filled by the first loop; it stays 0 if that id is absent from
        // the list.
        long price = 0;
        for (SkuDetails skuDetails : skuList) {
            // This first pass only takes prices. If a dialog is set, it gets the price, the
            // product id and the current cancel text.
            if (TextUtils.equals(skuDetails.getSku(), getSubscriptionConnect().productIds[0])) {
                price = skuDetails.getPriceAmountMicros();
                String priceText = skuDetails.getPrice();
                Intrinsics.checkNotNullExpressionValue(priceText, "skuDetails.price");
                this.monthlyPrice = priceText;
                SubscribeDialog subscribeDialog = this.dialog;
                if (subscribeDialog != null) {
                    String productId = skuDetails.getSku();
                    Intrinsics.checkNotNullExpressionValue(productId, "skuDetails.sku");
                    String cancelText = ((TextView) _$_findCachedViewById(ViewIds.text_cancel)).getText().toString();
                    subscribeDialog.setPriceInfo(priceText, productId, cancelText);
                }
            } else if (TextUtils.equals(skuDetails.getSku(), getSubscriptionConnect().productIds[1])) {
                String priceText3 = skuDetails.getPrice();
                Intrinsics.checkNotNullExpressionValue(priceText3, "skuDetails.price");
                this.quarterlyPrice = priceText3;
                SubscribeDialog subscribeDialog2 = this.dialog;
                if (subscribeDialog2 != null) {
                    String productId2 = skuDetails.getSku();
                    Intrinsics.checkNotNullExpressionValue(productId2, "skuDetails.sku");
                    String cancelText = ((TextView) _$_findCachedViewById(ViewIds.text_cancel)).getText().toString();
                    subscribeDialog2.setPriceInfo(priceText3, productId2, cancelText);
                }
            }
        }
        // A second pass is needed because the saving for productIds[1] divides by productIds[0]'s
        // price. The first pass must find that price whatever order the list arrives in.
        for (SkuDetails skuDetails3 : skuList) {
            String productId3 = skuDetails3.getSku();
            if (Intrinsics.areEqual(productId3, getSubscriptionConnect().productIds[0])) {
                String sku = skuDetails3.getSku();
                Intrinsics.checkNotNullExpressionValue(sku, "skuDetails.sku");
                String priceText = skuDetails3.getPrice();
                Intrinsics.checkNotNullExpressionValue(priceText, "skuDetails.price");
                ((FunmeSubsView) _$_findCachedViewById(ViewIds.subscription_view_3)).setData(new SubsViewBean(sku, priceText, 0, "", "", "", ""));
            } else if (Intrinsics.areEqual(productId3, getSubscriptionConnect().productIds[1])) {
                // Price per week, taking four weeks to the period.
                float weeklyPrice = skuDetails3.getPriceAmountMicros() / 4E06F;
                // Micros divide by 4,000,000, which is 1,000,000 per currency unit times four
                // weeks. For 29,990,000 micros this gives 7.4975, which "#.00" formats as 7.50.
                String weekText = getString(com.funme.lite.R.string.aen, new DecimalFormat("#.00").format(Float.valueOf(weeklyPrice)));
                Intrinsics.checkNotNullExpressionValue(weekText, "getString(R.string.per_w\u2026Format(\"#.00\").format(f))");
                // Saving against four times the first product's price.
                int precent = 100 - (int) (skuDetails3.getPriceAmountMicros() * 1.0F / (4 * price) * 100);
                // For 29,990,000 against 9,990,000 micros: 29,990,000 / 39,960,000 ≈ 0.7505; times
                // 100 is 75.05, truncated to 75, so the saving shown is 25%.
                String precentText = getString(com.funme.lite.R.string.alp, precent + "%");
                Intrinsics.checkNotNullExpressionValue(precentText, "getString(\n             \u2026}%\"\n                    )");
                String sku = skuDetails3.getSku();
                Intrinsics.checkNotNullExpressionValue(sku, "skuDetails.sku");
                String priceText = skuDetails3.getPrice();
                Intrinsics.checkNotNullExpressionValue(priceText, "skuDetails.price");
                // The productIds[1] card uses style 1 with the popular label, the weekly price and
                // the saving. The productIds[0] card uses style 0 with empty extras.
                String popularText = getString(com.funme.lite.R.string.a_x);
                Intrinsics.checkNotNullExpressionValue(popularText, "getString(R.string.most_popular)");
                ((FunmeSubsView) _$_findCachedViewById(ViewIds.subscription_view_2)).setData(new SubsViewBean(sku, priceText, 1, popularText, weekText, precentText, ""));
            }
        }
    }

    @Override
    public int getStatusBarColor() {
        // Black with alpha 0xcc.
        return Color.parseColor("#cc000000");
    }

    @Override
    public int getLayoutId() {
        return com.funme.lite.R.layout.d1;
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The system UI visibility flags are changed only on API 23 and above.
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().getDecorView().setSystemUiVisibility(9216);
        }
        ((TextView) _$_findCachedViewById(ViewIds.btn_subscribe)).setOnClickListener(new PurchaseClickListener(this));
        ((ImageView) _$_findCachedViewById(ViewIds.btn_close)).setOnClickListener(new SubscribeClickListener(this));
        ((FunmeSubsView) _$_findCachedViewById(ViewIds.subscription_view_3)).setData(new SubsViewBean(getSubscriptionConnect().productIds[0], this.monthlyPrice, 0, "", "", "", ""));
        // The defaults $7.50 and 25% are what onSkuDetailsLoaded computes from the default prices
        // $29.99 and $9.99, so the card reads the same before details arrive.
        String popularText = getString(com.funme.lite.R.string.a_x);
        Intrinsics.checkNotNullExpressionValue(popularText, "getString(R.string.most_popular)");
        String weekText = getString(com.funme.lite.R.string.aen, "$7.50");
        Intrinsics.checkNotNullExpressionValue(weekText, "getString(R.string.per_week, \"$7.50\")");
        String precentText = getString(com.funme.lite.R.string.alp, "25%");
        Intrinsics.checkNotNullExpressionValue(precentText, "getString(R.string.save_percentage, \"25%\")");
        ((FunmeSubsView) _$_findCachedViewById(ViewIds.subscription_view_2)).setData(new SubsViewBean(getSubscriptionConnect().productIds[1], this.quarterlyPrice, 1, popularText, weekText, precentText, ""));
        // The selector gets subscription_view_2, the productIds[1] card, ahead of
        // subscription_view_3.
        this.pagerAdapter = new CardSelector(CollectionsKt.listOf(new FunmeSubsView[]{(FunmeSubsView) _$_findCachedViewById(ViewIds.subscription_view_2), (FunmeSubsView) _$_findCachedViewById(ViewIds.subscription_view_3)}), 0);
        SubsManager.Companion companion = SubsManager.Companion;
        // The status is fetched only for users not already subscribed.
        if (!companion.getInstance().isSubscribedUser()) {
            SubsManager manager = companion.getInstance();
            // Checks the subscription again when the response arrives, so the cancel text changes
            // only if the user is still not subscribed at that point.
            Function1<FunSubscriptionSttatusResponse, Unit> onStatus = response -> {
                Intrinsics.checkNotNullParameter(response, "it");
                if (!SubsManager.Companion.getInstance().isSubscribedUser()) {
                    ((TextView) _$_findCachedViewById(ViewIds.text_cancel))
                            .setText(getString(com.funme.lite.R.string.as_));
                }
                return Unit.INSTANCE;
            };
            int userId = UserProfile.companion.getInstance().getUserId();
            FunmeApi api = manager.api;
            Integer[] userIds = {userId};
            // The user id is sent both in the request's id array and as a separate argument.
            // SubscriptionStatusCallback gets the id, the manager and the callback above, and
            // errors go to ErrorLogAction.
            ChatHelperKt.request(api.getSubscriptionStatus(new LikeSubscriptionStatusRequest(userIds), userId), null, false,
                    new SubscriptionStatusCallback(userId, manager, onStatus), ErrorLogAction.INSTANCE);
        }
    }

    @Override
    public void setupPages() {
        // initView and onSkuDetailsLoaded index productIds[0] and productIds[1] on this connect.
        // So it must exist before they run, and subscriptionIds must hold at least two ids.
        setSubscriptionConnect(new FunmeSubsConnect(SubscriptionProductIds.subscriptionIds, null, this));
        ViewPager2 viewPager2 = (ViewPager2) _$_findCachedViewById(ViewIds.pager);
        Intrinsics.checkNotNullExpressionValue(viewPager2, "pager");
        // viewPager and indicatorView are base-class fields; onPageChanged throws if indicatorView
        // was never set here.
        viewPager = viewPager2;
        CircleIndicator circleIndicator = (CircleIndicator) _$_findCachedViewById(ViewIds.indicator);
        Intrinsics.checkNotNullExpressionValue(circleIndicator, "indicator");
        indicatorView = circleIndicator;
        TextView textView = (TextView) _$_findCachedViewById(ViewIds.text_privacy);
        Intrinsics.checkNotNullExpressionValue(textView, "text_privacy");
        setPrivacyView(textView);
    }

    @Override
    public void onPageChanged(int position, int positionOffsetPixels) {
        CircleIndicator indicator = this.indicatorView;
        if (indicator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("indicatorView");
            throw null;
        }
        // Only the position moves the indicator; the pixel offset is ignored.
        indicator.animatePageSelected(position);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscriptionUpdate(SubscriptionUpdate event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // EventBus delivers this on the main thread; the dialog is dismissed before the base
        // handling runs.
        SubscribeDialog subscribeDialog = this.dialog;
        if (subscribeDialog != null) {
            subscribeDialog.dismiss();
        }
        super.onSubscriptionUpdate(event);
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        this.viewCache.clear();
    }

    @Override
    public View _$_findCachedViewById(int id) {
        View result;
        Map<Integer, View> map = this.viewCache;
        View view = map.get(Integer.valueOf(id));
        // Misses are not cached, so a missing view is searched for again on the next call.
        if (view == null) {
            View found = findViewById(id);
            if (found != null) {
                map.put(Integer.valueOf(id), found);
                result = found;
            } else {
                result = null;
            }
        } else {
            result = view;
        }
        return result;
    }

    static {
        // getTrialUser()Z is the JVM signature of a boolean getter named for trialUser.
        PropertyReference1Impl trialUserReference = new PropertyReference1Impl(LikeNewSkinSubbsActivity.class, "trialUser", "getTrialUser()Z", 0);
        PROPERTIES = new KProperty[]{Reflection.property1(trialUserReference)};
    }
}
