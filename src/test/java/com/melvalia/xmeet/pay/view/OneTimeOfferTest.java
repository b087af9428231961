/*
 * Puts a first top-up goods of 600 gems into the server's catalog, signs in a user who has bought
 * nothing, and checks that tapping the Me tab opens the one-time offer with those gems and prices.
 * The offer is bought twice. The first tap, made before PlayStore.pay(), ends in a cancelled
 * purchase that leaves the offer open and the balance at zero. The second is paid and confirmed,
 * and the offer closes once the 600 gems are credited.
 */
package com.melvalia.xmeet.pay.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;

import com.android.vending.billing.PlayBillingService;
import com.funme.lite.R;
import com.google.android.material.tabs.TabLayout;
import com.melvalia.xmeet.main.ui.activity.MeetMainActtivity;
import com.melvalia.xmeet.testing.AppTestRunner;
import com.melvalia.xmeet.testing.PlayStore;
import com.melvalia.xmeet.testing.SignedIn;

import app.pay.BuyController;
import app.res2.ViewIds;

import localserver.BackendState;
import localserver.LocalBackend;
import localserver.PayRoutes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/**
 * I2, the one-time offer: when the servers sell the first top-up and a man has bought nothing, a
 * tab of the main screen opens the offer with the gems and prices the servers give; a cancelled
 * purchase changes nothing, a paid one is verified, credits the gems and closes the offer.
 */
@RunWith(AppTestRunner.class)
public class OneTimeOfferTest {
    @Test
    public void aTabOpensTheFirstTopUpOfferWhichSellsItsGems() {
        BackendState state = LocalBackend.get().state;
        PayRoutes pay = PayRoutes.of(state);
        PayRoutes.Goods first = new PayRoutes.Goods("com.funme.lite.first", "600 gems", 600, 4.99, null, PayRoutes.Goods.GEMS);
        first.originPrice = 9.99;
        // The goods map is changed under the catalog's own lock, as the other purchase tests here
        // also do.
        synchronized (pay) {
            pay.goods.put(first.id, first);
        }
        int me = SignedIn.user("Hugo", 0);
        MeetMainActtivity main = SignedIn.mainScreen();
        // Waits until the client's goods list holds this goods, matched by its origin id, before
        // the tab is tapped.
        SignedIn.until(() -> BuyController.INSTANCE.getGoodsList().stream().anyMatch(goods -> first.id.equals(goods.getOriginId())));
        ((TabLayout) main.findViewById(ViewIds.tab_layout)).getTabAt(MeetMainActtivity.meTabIndex).view.performClick();
        MeetNewOneTimeBuyDDialogActivity offer = Robolectric.buildActivity(MeetNewOneTimeBuyDDialogActivity.class,
                SignedIn.next(MeetNewOneTimeBuyDDialogActivity.class)).setup().visible().get();
        assertEquals("600", ((TextView) offer.findViewById(R.id.tv_diamond_count)).getText().toString());
        // The two prices are shown in different formats, the original as "US$9.99" and the sale
        // price as "$4.99".
        assertEquals("US$9.99", ((TextView) offer.findViewById(R.id.tv_original_price)).getText().toString());
        assertEquals("$4.99", ((TextView) offer.findViewById(R.id.tv_price)).getText().toString());

        int cancelled = PlayBillingService.get().cancelledPurchases();
        offer.findViewById(R.id.btn_purchase).performClick();
        // Both conditions are needed. The cancel count rising by one shows the purchase has ended,
        // and payInProgress turning false shows the offer has handled it, so the checks below see
        // the settled state.
        SignedIn.until(() -> PlayBillingService.get().cancelledPurchases() == cancelled + 1 && !offer.payInProgress);
        assertFalse(offer.isFinishing());
        assertEquals(0.0, state.balance(me, "diamond"), 0);

        PlayStore.pay();
        offer.findViewById(R.id.btn_purchase).performClick();
        PlayStore.confirm();
        SignedIn.until(offer::isFinishing);
        assertEquals(600.0, state.balance(me, "diamond"), 0);
    }
}
