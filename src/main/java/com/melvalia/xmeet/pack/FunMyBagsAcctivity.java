/*
 * Shows the user's bag in a two-page ViewPager backed by one GiftPagerAdapter. initView asks
 * BagManager to load gifts, passing a callback that then loads props, and it restyles the two tab
 * labels as pages change. initData fills the adapter with usable items, and initListener wires the
 * back and tab clicks and the item taps. The adapter's vipMode flag is set by its onOpen and
 * onClose callbacks and decides whether usable or expiring items are shown. onBagsUpdate reloads
 * that same list when a bag update event arrives on the main thread. Views are looked up through a
 * per-id cache.
 */
package com.melvalia.xmeet.pack;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import com.funme.lite.R;
import com.melvalia.xmeet.bean.FunProops;
import com.melvalia.xmeet.pack.ui.MeetNewVipCardInnfoActivity;

import app.bag.BagManager;
import app.bag.BagsUpdateAction;
import app.bag.GiftPackListener;
import app.gift.ui.BackpackAdapter;
import app.gift.ui.GiftPagerAdapter;
import d.Ooo.OO.dialog.OkDialog;
import d.Ooo.OO.dialog.OkDialogAlt;
import app.chat.callback.ChatHelperKt;
import app.chat.widget.ClickEventListener;
import app.obf.core.util.ShareMarker;
import app.ui.base.BaseActivity;
import app.util.ViewExtKt;
import app.friend.UserProfile;
import app.res2.ViewIds;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class FunMyBagsAcctivity extends BaseActivity implements ClickEventListener {
    public static final int DEFAULT_PAGE = 0;
    /**
     * Filled lazily by _$_findCachedViewById and emptied only by _$_clearFindViewByIdCache.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap();
    /**
     * A single adapter is shared by the pager, the item listener, both page callbacks and
     * onBagsUpdate, so its vipMode field is the one place that records which list is showing.
     */
    public final GiftPagerAdapter adapter = new GiftPagerAdapter(this);
    /**
     * Each dialog is built on the first getValue call, so none exists until its card is tapped,
     * and later taps show the same instance again.
     */
    public final Lazy<OkDialogAlt> chatCardDialog = LazyKt.lazy(new CreateChatCardDialog());
    public final Lazy<OkDialog> vipTrialDialog = LazyKt.lazy(new CreateVipTrialDialog());

    @Override
    public void initData() {
        this.adapter.setPages(BagManager.INSTANCE.getUsableItems());
        // setPages alone does not redraw the pager; notifyDataSetChanged makes it rebuild its
        // pages from the new list.
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void initListener() {
        // The base setup runs first, and these listeners are added on top of it.
        super.initListener();
        ((ImageView) _$_findCachedViewById(ViewIds.iv_back)).setOnClickListener(this);
        ((AppCompatTextView) _$_findCachedViewById(ViewIds.tv_gift_bag)).setOnClickListener(this);
        ((AppCompatTextView) _$_findCachedViewById(ViewIds.tv_property_bag)).setOnClickListener(this);
        GiftPagerAdapter giftPagerAdapter = this.adapter;
        // Only FunProops items react; a tapped item of any other GiftPackListener type is ignored.
        giftPagerAdapter.listener = new BackpackAdapter.ItemClickListener() {
            @Override
            public void onItemClick(GiftPackListener backPack) {
                if (backPack instanceof FunProops) {
                    FunProops funProops = (FunProops) backPack;
                    String code = funProops.getCode();
                    // Intrinsics.areEqual accepts null, so a prop with a null code matches neither
                    // branch and nothing happens.
                    if (Intrinsics.areEqual(code, "chat_card")) {
                        chatCardDialog.getValue().show();
                    } else if (Intrinsics.areEqual(code, "vip_trial_card")) {
                        // With vipMode off, the trial dialog is shown. With vipMode on, a user who
                        // is already VIP has the trial card expired and sees a toast. Anyone else
                        // is sent to MeetNewVipCardInnfoActivity with extra_entrance 0.
                        if (!adapter.vipMode) {
                            vipTrialDialog.getValue().show();
                        } else if (UserProfile.Companion.get().isVip()) {
                            BagManager.INSTANCE.expireTrialCard();
                            ChatHelperKt.showToast$default(FunMyBagsAcctivity.this, getString(R.string.f9), 0, 2, null);
                        } else {
                            Intent intent = new Intent(FunMyBagsAcctivity.this, MeetNewVipCardInnfoActivity.class);
                            intent.putExtra("extra_entrance", 0);
                            startActivity(intent);
                        }
                    }
                }
            }
        };
        // Each callback sets vipMode before calling setPages, so a later onBagsUpdate reloads
        // whichever list the callback chose.
        giftPagerAdapter.onOpen = new ShowUsableItems();
        giftPagerAdapter.onClose = new ShowExpiringItems();
    }

    @Override
    public void initView(Bundle bundle) {
        // Props are not requested here; LoadProps is handed to loadGifts as the callback that
        // starts the prop load.
        BagManager.INSTANCE.loadGifts(new LoadProps());
        int viewpager = ViewIds.viewpager;
        ((ViewPager) _$_findCachedViewById(viewpager)).setAdapter(this.adapter);
        ((ViewPager) _$_findCachedViewById(viewpager)).addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // Highlights the tab of the selected page and dims the other one.
            @Override
            public void onPageSelected(int position) {
                FunMyBagsAcctivity acctivity = FunMyBagsAcctivity.this;
                // Position 0 styles the gift tab as selected (white text, dd background) and the
                // property tab as unselected (translucent text, hb background). Position 1 does
                // the reverse, and any other position changes nothing.
                if (position != 0) {
                    if (position == 1) {
                        int tvPropertyBag = ViewIds.tv_property_bag;
                        ((AppCompatTextView) acctivity._$_findCachedViewById(tvPropertyBag))
                                .setTextColor(Color.parseColor("#ffffff"));
                        AppCompatTextView tv_property_bag = (AppCompatTextView) acctivity._$_findCachedViewById(tvPropertyBag);
                        ViewExtKt.setBackgroundRes(tv_property_bag, R.drawable.dd);
                        int tvGiftBag = ViewIds.tv_gift_bag;
                        ((AppCompatTextView) acctivity._$_findCachedViewById(tvGiftBag))
                                .setTextColor(Color.parseColor("#663C3C43"));
                        AppCompatTextView tv_gift_bag = (AppCompatTextView) acctivity._$_findCachedViewById(tvGiftBag);
                        ViewExtKt.setBackgroundRes(tv_gift_bag, R.drawable.hb);
                    }
                } else {
                    int tvGiftBag = ViewIds.tv_gift_bag;
                    ((AppCompatTextView) acctivity._$_findCachedViewById(tvGiftBag))
                            .setTextColor(Color.parseColor("#ffffff"));
                    AppCompatTextView tv_gift_bag = (AppCompatTextView) acctivity._$_findCachedViewById(tvGiftBag);
                    ViewExtKt.setBackgroundRes(tv_gift_bag, R.drawable.dd);
                    int tvPropertyBag = ViewIds.tv_property_bag;
                    ((AppCompatTextView) acctivity._$_findCachedViewById(tvPropertyBag))
                            .setTextColor(Color.parseColor("#663C3C43"));
                    AppCompatTextView tv_property_bag = (AppCompatTextView) acctivity._$_findCachedViewById(tvPropertyBag);
                    ViewExtKt.setBackgroundRes(tv_property_bag, R.drawable.hb);
                }
            }
        });
    }

    /**
     * Delivered on the main thread because it changes the adapter data the pager draws from.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onBagsUpdate(ShareMarker event) {
        // The list follows vipMode, so an update refreshes the list already on screen instead of
        // switching to the other one.
        if (this.adapter.vipMode) {
            this.adapter.setPages(BagManager.INSTANCE.getUsableItems());
        } else {
            this.adapter.setPages(BagManager.INSTANCE.getExpiringItems());
        }
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // Raw clicks are forwarded to ChatHelperKt.dispatchClick with this activity and the
        // clicked view.
        ChatHelperKt.dispatchClick(this, v);
    }

    @Override
    public void onClickEvent(View v) {
        // The clicked view is compared with the cached views. Back finishes the activity, and the
        // tabs scroll the pager with animation, which fires onPageSelected and restyles the tabs.
        // Any other view is ignored.
        if (Intrinsics.areEqual(v, (ImageView) _$_findCachedViewById(ViewIds.iv_back))) {
            finish();
        } else if (Intrinsics.areEqual(v, (AppCompatTextView) _$_findCachedViewById(ViewIds.tv_gift_bag))) {
            ((ViewPager) _$_findCachedViewById(ViewIds.viewpager)).setCurrentItem(0, true);
        } else if (Intrinsics.areEqual(v, (AppCompatTextView) _$_findCachedViewById(ViewIds.tv_property_bag))) {
            ((ViewPager) _$_findCachedViewById(ViewIds.viewpager)).setCurrentItem(1, true);
        }
    }

    @Override
    public boolean userEventBus() {
        // Returns true to mark this activity as one that uses the event bus, which is what lets
        // onBagsUpdate receive events.
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.c6;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        this.viewCache.clear();
    }

    @Override
    public View _$_findCachedViewById(int id) {
        Map<Integer, View> map = this.viewCache;
        // A cache hit is returned directly. On a miss, findViewById is queried and only a non-null
        // result is stored, so a missing id is looked up again on every call.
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

    /**
     * Page callback that turns vipMode on and loads the usable items.
     */
    public final class ShowUsableItems extends Lambda<Unit> implements Function0<Unit> {
        public ShowUsableItems() {
            super(0);
        }

        @Override
        public Unit invoke() {
            GiftPagerAdapter giftPagerAdapter = FunMyBagsAcctivity.this.adapter;
            giftPagerAdapter.vipMode = true;
            giftPagerAdapter.setPages(BagManager.INSTANCE.getUsableItems());
            FunMyBagsAcctivity.this.adapter.notifyDataSetChanged();
            return Unit.INSTANCE;
        }
    }

    public final class CreateChatCardDialog extends Lambda<OkDialogAlt> implements Function0<OkDialogAlt> {
        public CreateChatCardDialog() {
            super(0);
        }

        @Override
        public OkDialogAlt invoke() {
            return new OkDialogAlt(FunMyBagsAcctivity.this);
        }
    }

    /**
     * Page callback that turns vipMode off and loads the expiring items.
     */
    public final class ShowExpiringItems extends Lambda<Unit> implements Function0<Unit> {
        public ShowExpiringItems() {
            super(0);
        }

        @Override
        public Unit invoke() {
            GiftPagerAdapter giftPagerAdapter = FunMyBagsAcctivity.this.adapter;
            giftPagerAdapter.vipMode = false;
            giftPagerAdapter.setPages(BagManager.INSTANCE.getExpiringItems());
            FunMyBagsAcctivity.this.adapter.notifyDataSetChanged();
            return Unit.INSTANCE;
        }
    }

    public final class CreateVipTrialDialog extends Lambda<OkDialog> implements Function0<OkDialog> {
        public CreateVipTrialDialog() {
            super(0);
        }

        @Override
        public OkDialog invoke() {
            return new OkDialog(FunMyBagsAcctivity.this);
        }
    }

    public final class LoadProps extends Lambda<Unit> implements Function0<Unit> {
        public LoadProps() {
            super(0);
        }

        @Override
        public Unit invoke() {
            // Runs after loadGifts invokes it, requesting props with a null first argument and a
            // BagsUpdateAction bound to this activity.
            BagManager.INSTANCE.loadProps(null, new BagsUpdateAction(FunMyBagsAcctivity.this));
            return Unit.INSTANCE;
        }
    }
}
