/*
 * Full-screen subscription offer for one product id, built on SubscribeBaseActivity with its
 * banner hooks left empty. initView sets up the subscription connection, the privacy text and the
 * OK and cancel buttons. OK starts the purchase for the first configured product id. Cancel and
 * back both open MeetNewSkinNewGiftPPackVipActivity and close this screen. A successful
 * subscription reports a tracking record and consumes the trial card through BagManager.
 */
package com.melvalia.xmeet.pack.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.android.billingclient.api.SkuDetails;
import com.funme.lite.R;
import com.melvalia.xmeet.pay.view.newUser.MeetNewSkinNewGiftPPackVipActivity;
import com.melvalia.xmeet.sub.FunmeSubsConnect;

import app.bag.BagManager;
import app.chat.callback.ChatHelperKt;
import app.subscription.SubsBannerBean;
import app.subs.banner.BannerAdapter2;
import app.subs.banner.BannerViewHolder;
import subscribe.ui.SubscribeBaseActivity;
import d.Ooo.OO.track.BaseTrackData;
import app.friend.UserProfile;
import app.res2.ViewIds;
import app.common.view.CommonHelpers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

public final class MeetNewVipCardInnfoActivity extends SubscribeBaseActivity implements View.OnClickListener {
    public Map<Integer, View> viewCache = new LinkedHashMap();

    @Override
    public List<SubsBannerBean> createPageItems() {
        return new ArrayList<>();
    }

    @Override
    public BannerAdapter2<BannerViewHolder> createPagerAdapter() {
        return null;
    }

    @Override
    public void onSkuDetailsLoaded(List<? extends SkuDetails> skuList) {
    }

    @Override
    public void onSubscriptionSuccess() {
        // The record carries a fixed event name and source, and its status is computed from
        // UserProfile.Companion by valueOfPlus with 1.
        BaseTrackData trackData = CommonHelpers.createTrackData("2", "entrance");
        trackData.event = "t000_new_user_gift_vipcard_suc";
        trackData.status = CommonHelpers.valueOfPlus(UserProfile.Companion, 1);
        trackData.source = "2";
        ChatHelperKt.reportTrack(trackData);
        // Runs after the track report, inside the success callback only.
        BagManager.INSTANCE.consumeTrialCard();
    }

    @Override
    public void setupPages() {
    }

    @Override
    public int getStatusBarColor() {
        return Color.parseColor("#cc000000");
    }

    @Override
    public void initView(Bundle bundle) {
        // The one product id given here is the one onClick later reads as productIds[0].
        setSubscriptionConnect(new FunmeSubsConnect(new String[]{"com.funme.lite.month1.7d"}, null, this));
        TextView text_privacy = (TextView) _$_findCachedViewById(ViewIds.text_privacy);
        setPrivacyView(text_privacy);
        ((TextView) _$_findCachedViewById(ViewIds.tv_ok)).setOnClickListener(this);
        ((TextView) _$_findCachedViewById(ViewIds.tv_cancel)).setOnClickListener(this);
        // The entrance value is set after the views are wired and is not read anywhere in this
        // activity.
        this.entrance = 19;
    }

    @Override
    public void onBackPressed() {
        // Behaves the same as the cancel button and skips the default back handling.
        startActivity(new Intent(this, MeetNewSkinNewGiftPPackVipActivity.class));
        finish();
    }

    @Override
    public void onClick(View v) {
        if (Intrinsics.areEqual(v, (TextView) _$_findCachedViewById(ViewIds.tv_ok))) {
            String[] productIds = getSubscriptionConnect().productIds;
            String productId = null;
            // First product id, or null when there is none.
            if (ArraysKt.getLastIndex(productIds) >= 0) {
                productId = productIds[0];
            }
            // With no product id, an empty string is passed instead of null. For example, the
            // single id set in initView gives a last index of 0, so that id is used.
            continueSubscribe(productId != null ? productId : "");
        } else if (Intrinsics.areEqual(v, (TextView) _$_findCachedViewById(ViewIds.tv_cancel))) {
            startActivity(new Intent(this, MeetNewSkinNewGiftPPackVipActivity.class));
            finish();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The window feature, padding and size are applied before super.onCreate runs.
        supportRequestWindowFeature(1);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = -1;
        attributes.height = -1;
        getWindow().setAttributes(attributes);
        super.onCreate(bundle);
    }

    @Override
    public int getLayoutId() {
        return R.layout.d6;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        this.viewCache.clear();
    }

    @Override
    public View _$_findCachedViewById(int id) {
        // Uses the same cache rule as the bag screen: hits are returned directly, and only
        // non-null lookups are stored.
        Map<Integer, View> map = this.viewCache;
        View view = map.get(Integer.valueOf(id));
        if (view == null) {
            View findViewById = findViewById(id);
            if (findViewById == null) {
                return null;
            }
            map.put(Integer.valueOf(id), findViewById);
            return findViewById;
        }
        return view;
    }
}
