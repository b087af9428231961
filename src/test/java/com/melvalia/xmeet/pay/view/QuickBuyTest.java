/*
 * Drives two purchase screens reached from pushes. A gift pack priced at 500 diamonds, opened for
 * a user holding none, leads to the quick-buy sheet, whose paid $49.99 goods credits 1869 gems and
 * closes the sheet. A second push opens the 24-hour offer, whose cancelled purchase leaves that
 * balance alone. Each screen is built from the intent the step before it started, so the order of
 * taps, pushes and builds is fixed.
 */
package com.melvalia.xmeet.pay.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import com.android.vending.billing.PlayBillingService;
import com.funme.lite.R;
import com.melvalia.xmeet.launcher.FunLauncherAActivity;
import com.melvalia.xmeet.main.ui.activity.MeetMainActtivity;
import com.melvalia.xmeet.pack.MeetNewSkinGiftPPackActivity;
import com.melvalia.xmeet.testing.AppTestRunner;
import com.melvalia.xmeet.testing.PlayStore;
import com.melvalia.xmeet.testing.SignedIn;

import app.res2.ViewIds;

import java.util.List;
import java.util.Map;

import localserver.BackendState;
import localserver.LocalBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * I2: a gift pack that costs more gems than the user holds opens the quick-buy sheet, which sells
 * the gems goods as the gems page does and closes once the paid gems are verified; the 24-hour
 * offer that a push names shows what its pack holds, and a cancelled purchase of it changes
 * nothing.
 */
@RunWith(AppTestRunner.class)
public class QuickBuyTest {
    @Test
    public void theQuickBuySheetAndTheDayOfferSellTheirGoods() throws InterruptedException {
        int me = SignedIn.user("Cleo", 0);
        BackendState state = LocalBackend.get().state;
        // The pack list is changed under the backend state's lock. Pack 8 holds one gift 12 and
        // costs 500 diamonds, more than the new user's zero.
        synchronized (state) {
            state.giftPacks.add(Map.of("gift_packs_id", 8, "gift_num_list", List.of(Map.of("gift_id", 12, "num", 1)),
                    "price_info", Map.of("price", 500, "currency_code", "diamond")));
        }
        Robolectric.buildActivity(MeetMainActtivity.class).setup();
        push("gift_pack:8");
        MeetNewSkinGiftPPackActivity pack = Robolectric.buildActivity(MeetNewSkinGiftPPackActivity.class,
                SignedIn.next(MeetNewSkinGiftPPackActivity.class)).setup().visible().get();
        // The pack's data must have arrived before its button is tapped.
        SignedIn.until(() -> pack.giftPack != null);
        Thread.sleep(600); // taps closer than half a second apart count as one
        // With 500 diamonds needed and none held, this tap leads to the quick-buy sheet built
        // next.
        pack.findViewById(ViewIds.tv_guide_ok).performClick();
        FunNewBuyDialoogActivity sheet = Robolectric.buildActivity(FunNewBuyDialoogActivity.class,
                SignedIn.next(FunNewBuyDialoogActivity.class)).setup().visible().get();
        SignedIn.until(() -> SignedIn.shows(sheet.findViewById(R.id.a19), "$49.99"));
        PlayStore.pay();
        SignedIn.tap(sheet.findViewById(R.id.a19), "$49.99");
        PlayStore.confirm();
        SignedIn.until(sheet::isFinishing);
        assertEquals(sheet.getString(R.string.ke), ShadowToast.getTextOfLatestToast());
        // One paid $49.99 goods takes the balance from 0 to 1869, so the gems are credited exactly
        // once.
        assertEquals(1869.0, state.balance(me, "diamond"), 0);

        push("purchase_packs_v1.36");
        FunNewSkinStayBuyDDialogActivity offer = Robolectric.buildActivity(FunNewSkinStayBuyDDialogActivity.class,
                SignedIn.next(FunNewSkinStayBuyDDialogActivity.class)).setup().visible().get();
        // The offer's list must show both counts of what its pack holds, x500 and x3.
        SignedIn.until(() -> SignedIn.shows(offer.findViewById(ViewIds.recycler_view), "x500")
                && SignedIn.shows(offer.findViewById(ViewIds.recycler_view), "x3"));
        int cancelled = PlayBillingService.get().cancelledPurchases();
        offer.findViewById(ViewIds.btn_subscribe).performClick();
        SignedIn.until(() -> PlayBillingService.get().cancelledPurchases() == cancelled + 1);
        assertFalse(offer.isFinishing());
        // The balance stays at 1869 because the cancelled purchase credits nothing.
        assertEquals(1869.0, state.balance(me, "diamond"), 0);
    }

    /** A tapped push of event 1000 whose code the main screen routes. */
    private static void push(String code) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The code is spliced into the JSON extra without escaping, so it must not contain a quote
        // or a backslash.
        Robolectric.buildActivity(FunLauncherAActivity.class, new Intent(app, FunLauncherAActivity.class)
                .putExtra("extra", "{\"event\":\"1000\",\"opt_code\":\"" + code + "\"}")).setup();
        // The main screen is built from the intent the launcher started, not from a fresh one, so
        // it receives whatever the launcher passed on.
        Robolectric.buildActivity(MeetMainActtivity.class, SignedIn.next(MeetMainActtivity.class)).setup();
    }
}
