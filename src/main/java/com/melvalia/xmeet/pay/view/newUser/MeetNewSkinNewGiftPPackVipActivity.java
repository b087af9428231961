/*
 * Subscription screen for a new-user gift VIP card. It shows banner pages built from the plan
 * items and binds the pager, indicator and privacy text into fields of the base subscription
 * activity. Tapping subscribe starts a purchase of the single product set in setupPages, and
 * tapping later closes the screen. On a successful subscription it reports a success event and
 * then consumes a trial card. Views are found through a per-activity cache keyed by id.
 */
package com.melvalia.xmeet.pay.view.newUser;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.android.billingclient.api.SkuDetails;
import com.melvalia.xmeet.sub.FunmeSubsConnect;

import app.friend.UserProfile;
import app.bag.BagManager;
import app.chat.callback.RequestHelper;
import d.Ooo.OO.track.BaseTrackData;
import app.subscription.SubsBannerBean;
import subscribe.ui.SubscribeBaseActivity;
import app.subs.banner.BannerAdapter2;
import app.subs.banner.BannerViewHolder;
import app.subs.banner.ImageBannerAdapter;
import app.res2.ViewIds;
import app.common.view.CommonHelpers;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import me.relex.circleindicator.CircleIndicator;

public final class MeetNewSkinNewGiftPPackVipActivity extends SubscribeBaseActivity implements View.OnClickListener {
    /**
     * Computed on first access and shared by createPagerAdapter and createPageItems, so both see
     * the same list instance.
     */
    public final Lazy skuIds = LazyKt.lazy(MeetNewSkinNewGiftPPackVipActivity$SkuIdsProvider.instance);
    public Map<Integer, View> viewCache;

    public MeetNewSkinNewGiftPPackVipActivity() {
        super();
        viewCache = new LinkedHashMap<>();
    }

    @Override
    public BannerAdapter2<BannerViewHolder> createPagerAdapter() {
        return new ImageBannerAdapter((List) MeetNewSkinNewGiftPPackVipActivity.this.skuIds.getValue());
    }

    @Override
    public List<SubsBannerBean> createPageItems() {
        return (List) this.skuIds.getValue();
    }

    @Override
    public void setupPages() {
        // The connection is created with exactly one product id, which onClick later reads back as
        // the product to buy.
        setSubscriptionConnect(new FunmeSubsConnect(new String[]{"com.funme.lite.month1.7d"}, null, this));
        // indicatorView and viewPager are base-class fields. The null checks make a view missing
        // from the layout fail here, not at its first later use.
        CircleIndicator indicator = (CircleIndicator) _$_findCachedViewById(ViewIds.indicator);
        Intrinsics.checkNotNullExpressionValue(indicator, "indicator");
        Intrinsics.checkNotNullParameter(indicator, "<set-?>");
        indicatorView = indicator;
        ViewPager2 pager = (ViewPager2) _$_findCachedViewById(ViewIds.pager);
        Intrinsics.checkNotNullExpressionValue(pager, "pager");
        Intrinsics.checkNotNullParameter(pager, "<set-?>");
        viewPager = pager;
        TextView textPrivacy = (TextView) _$_findCachedViewById(ViewIds.text_privacy);
        Intrinsics.checkNotNullExpressionValue(textPrivacy, "text_privacy");
        setPrivacyView(textPrivacy);
        // Both buttons share this activity as their listener, and onClick tells them apart by
        // comparing the clicked view with the cached views.
        TextView tvlater = (TextView) _$_findCachedViewById(ViewIds.tv_later);
        tvlater.setOnClickListener(this);
        TextView btn_subs = (TextView) _$_findCachedViewById(ViewIds.btn_subs);
        btn_subs.setOnClickListener(this);
    }

    @Override
    public void onSubscriptionSuccess() {
        // The success event carries operate code t000_new_user_gift_vipcard_suc and entrance 1,
        // plus a statistics value derived from the user profile.
        BaseTrackData baseTrackData = CommonHelpers.createTrackData("1", "entrance");
        baseTrackData.operateCode = "t000_new_user_gift_vipcard_suc";
        baseTrackData.statisticsObj = CommonHelpers.valueOfPlus(UserProfile.companion, 1);
        baseTrackData.entrance = "1";
        RequestHelper.reportEvent(baseTrackData);
        // Runs after the event is reported, so the trial card is used up only once the
        // subscription has succeeded.
        BagManager.instance.consumeTrialCard();
    }

    @Override
    public int getStatusBarColor() {
        // The alpha byte cc is 204 of 255, which gives black at about 80% opacity.
        return Color.parseColor("#cc000000");
    }

    @Override
    public int getLayoutId() {
        return com.funme.lite.R.layout.cb;
    }

    @Override
    public void initView(Bundle bundle) {
        super.initView(bundle);
        // Assigned after super.initView, so this value replaces any value the base call set.
        entrance = 19;
    }

    @Override
    public void onClick(View view) {
        if (Intrinsics.areEqual(view, (TextView) _$_findCachedViewById(ViewIds.tv_later))) {
            finish();
        } else if (Intrinsics.areEqual(view, (TextView) _$_findCachedViewById(ViewIds.btn_subs))) {
            BaseTrackData baseTrackData = new BaseTrackData();
            baseTrackData.operateCode = "c000_new_user_gift_vipcard_cc";
            baseTrackData.statisticsObj = CommonHelpers.valueOfPlus(UserProfile.companion, 1);
            RequestHelper.reportEvent(baseTrackData);
            // Takes the first product id, or an empty string when the array is empty. getLastIndex
            // is the length minus one, so it is at least 0 only for a non-empty array. With the
            // single id set in setupPages, that id is what gets bought.
            String[] productIds = getSubscriptionConnect().productIds;
            Intrinsics.checkNotNullParameter(productIds, "<this>");
            String productId = null;
            if (kotlin.collections.ArraysKt.getLastIndex(productIds) >= 0) {
                productId = productIds[0];
            }
            if (productId == null) {
                productId = "";
            }
            continueSubscribe(productId);
        }
    }

    @Override
    public void onSkuDetailsLoaded(List<? extends SkuDetails> skuList) {
        // The SKU details are not used here; only the null check runs.
        Intrinsics.checkNotNullParameter(skuList, "skuList");
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        viewCache.clear();
    }

    /**
     * Only lookups that find a view are cached, so a missing id is searched again on the next
     * call. _$_clearFindViewByIdCache empties the map.
     */
    @Override
    public View _$_findCachedViewById(int id) {
        Map<Integer, View> cache = this.viewCache;
        View view = cache.get(Integer.valueOf(id));
        if (view == null) {
            View found = findViewById(id);
            if (found != null) {
                cache.put(Integer.valueOf(id), found);
                view = found;
            } else {
                view = null;
            }
        }
        return view;
    }
}
