/*
 * Runs two sales paths one after the other for the same user, sharing the backend state and the
 * main screen. The bag's trial card opens its offer, which gets a cancelled purchase; the offer's
 * "no" opens the new-user VIP pack, which gets a second cancelled purchase. After that, the
 * backend gives the user a short VIP that is not a subscription. Restoring purchases from the
 * settings then opens the 3-day offer, which is paid through PlayStore.pay and confirm. Only a VIP
 * end time beyond the short grant proves that the payment was applied.
 */
package com.melvalia.xmeet.sub.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;


import com.android.vending.billing.PlayBillingService;
import com.funme.lite.R;
import com.google.android.material.tabs.TabLayout;
import com.melvalia.xmeet.main.ui.activity.MeetMainActtivity;
import com.melvalia.xmeet.pack.FunMyBagsAcctivity;
import com.melvalia.xmeet.pack.ui.MeetNewVipCardInnfoActivity;
import com.melvalia.xmeet.pay.view.newUser.MeetNewSkinNewGiftPPackVipActivity;
import com.melvalia.xmeet.setting.LikeSettingAActivity;
import com.melvalia.xmeet.testing.AppTestRunner;
import com.melvalia.xmeet.testing.PlayStore;
import com.melvalia.xmeet.testing.SignedIn;

import app.res2.ViewIds;

import localserver.BackendState;
import localserver.LocalBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/**
 * J3: the VIP trial card in the bag opens its offer (the 7-day plan), whose "no" leads to the
 * new-user VIP pack; a cancelled purchase there leaves the user without VIP. A VIP that is not a
 * subscription and ends within a day brings up the 3-day product when purchases are restored, and
 * paying it makes the user a subscriber.
 */
@RunWith(AppTestRunner.class)
public class TrialOffersTest {
    @Test
    public void theTrialCardPackAndThreeDayOffersSellThePlans() throws InterruptedException {
        int me = SignedIn.user("Vito", 0);
        BackendState state = LocalBackend.get().state;
        // The card is put in the bag before the main screen loads, so the bag's property page
        // lists it.
        state.changeBagItem(me, "vip_trial_card", 1);
        MeetMainActtivity main = Robolectric.buildActivity(MeetMainActtivity.class).setup().get();
        // Lets the main screen's startup work finish before switching to tab 3, where the bag and
        // settings entries are.
        shadowOf(Looper.getMainLooper()).idle();
        ((TabLayout) main.findViewById(ViewIds.tab_layout)).getTabAt(3).view.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        main.findViewById(R.id.ll_my_bags).performClick();
        FunMyBagsAcctivity bag = Robolectric.buildActivity(FunMyBagsAcctivity.class, SignedIn.next(FunMyBagsAcctivity.class)).setup().visible().get();
        // Opens the property tab. The card is then found by its localized name, waiting until the
        // pages show it.
        bag.findViewById(ViewIds.tv_property_bag).performClick();
        View pages = bag.findViewById(ViewIds.viewpager);
        String trialCard = bag.getString(R.string.vip_trial_card);
        SignedIn.until(() -> SignedIn.shows(pages, trialCard));
        SignedIn.tap(pages, trialCard);
        MeetNewVipCardInnfoActivity card = Robolectric.buildActivity(MeetNewVipCardInnfoActivity.class,
                SignedIn.next(MeetNewVipCardInnfoActivity.class)).setup().visible().get();
        // One baseline serves both purchases: after the offer's cancel the count is baseline + 1,
        // and after the pack's it is baseline + 2.
        int cancelled = PlayBillingService.get().cancelledPurchases();
        // The purchase tap needs Play's products, so it waits for them to load first.
        SignedIn.until(() -> card.getSubscriptionConnect().skuDetailsList != null);
        card.findViewById(ViewIds.tv_ok).performClick();
        SignedIn.until(() -> PlayBillingService.get().cancelledPurchases() == cancelled + 1);
        assertFalse(state.isVip(me));
        // The offer's "no" button; the next started intent is the new-user pack.
        card.findViewById(ViewIds.tv_cancel).performClick();
        MeetNewSkinNewGiftPPackVipActivity pack = Robolectric.buildActivity(MeetNewSkinNewGiftPPackVipActivity.class,
                SignedIn.next(MeetNewSkinNewGiftPPackVipActivity.class)).setup().visible().get();
        SignedIn.until(() -> pack.getSubscriptionConnect().skuDetailsList != null);
        pack.findViewById(ViewIds.btn_subs).performClick();
        SignedIn.until(() -> PlayBillingService.get().cancelledPurchases() == cancelled + 2);
        assertFalse(state.isVip(me));
        // Leaves the pack before the second path starts.
        pack.findViewById(ViewIds.tv_later).performClick();

        // A VIP of twelve hours that the server gave without a subscription.
        state.setVipUntil(me, System.currentTimeMillis() + 12 * 3600 * 1000L);
        // The same main screen is reused, so its Me tab still shows the settings entry.
        main.findViewById(R.id.iv_setting).performClick();
        LikeSettingAActivity settings = Robolectric.buildActivity(LikeSettingAActivity.class,
                SignedIn.next(LikeSettingAActivity.class)).setup().visible().get();
        // Real time passes between the settings tap and the restore tap, because taps closer than
        // half a second apart count as one.
        Thread.sleep(600);
        settings.findViewById(ViewIds.item_restore).performClick();
        FunNewSkinMaturity24SuubscriptionActivity offer = Robolectric.buildActivity(FunNewSkinMaturity24SuubscriptionActivity.class,
                SignedIn.next(FunNewSkinMaturity24SuubscriptionActivity.class)).setup().visible().get();
        SignedIn.until(() -> ((TextView) offer.findViewById(ViewIds.tv_tip)).getText().toString().contains("$29.99"));
        // pay() must come before the tap and confirm() after it, to frame the purchase flow.
        PlayStore.pay();
        Thread.sleep(600); // taps closer than half a second apart count as one
        offer.findViewById(ViewIds.tv_subs).performClick();
        PlayStore.confirm();
        SignedIn.until(offer::isFinishing);
        // 29 days is 2,505,600,000 ms, which is past the int range, so the L makes the product a
        // long. The twelve-hour grant alone ends far sooner, so this holds only if the
        // subscription extended the VIP.
        assertTrue(state.vipUntil(me) > System.currentTimeMillis() + 29 * 24 * 3600 * 1000L);
    }
}
