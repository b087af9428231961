/*
 * Runs two purchases against the local backend and the fake Play Store. First a first-top-up pack
 * holding two chat cards is set on PayRoutes, and the gems page shows its banner, whose dialog
 * lists the contents. Paying the $9.99 item then raises the shown gems to 359, puts the chat cards
 * in the bag and hides the banner. Next a gift pack with id 7 is added to the backend, and a
 * launcher push with event 1000 and opt code gift_pack:7 opens its screen through the main screen.
 * Buying that pack costs 100 gems and adds three of gift 12 to the bag.
 */
package com.melvalia.xmeet.pack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.funme.lite.R;
import com.melvalia.xmeet.launcher.FunLauncherAActivity;
import com.melvalia.xmeet.main.ui.activity.MeetMainActtivity;
import com.melvalia.xmeet.pay.view.payActivity.LikeGetGemsAActivity;
import com.melvalia.xmeet.testing.AppTestRunner;
import com.melvalia.xmeet.testing.PlayStore;
import com.melvalia.xmeet.testing.SignedIn;

import app.pay.buy.ui.GiftPacksDialog;
import app.res2.ViewIds;

import java.util.List;
import java.util.Map;

import localserver.BackendState;
import localserver.LocalBackend;
import localserver.PayRoutes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * I3: the gems page shows the banner of the pack the first top-up brings and its contents; the
 * paid top-up credits the gems and the pack, which then leaves the page. A limited gift pack that
 * a push names opens with its price in gems and, bought, puts its gifts in the bag.
 */
@RunWith(AppTestRunner.class)
public class GiftPacksTest {
    @Test
    public void theFirstTopUpPackAndALimitedPackAreCredited() throws InterruptedException {
        int me = SignedIn.user("Ilse", 0);
        BackendState state = LocalBackend.get().state;
        PayRoutes.Pack firstPack = new PayRoutes.Pack(501);
        firstPack.items.put("chat_card", 2);
        PayRoutes.of(state).firstTopUpPack = firstPack;
        MeetMainActtivity main = Robolectric.buildActivity(MeetMainActtivity.class).setup().get();
        LikeGetGemsAActivity gems = PlayStore.gemsPage(main);
        View banner = gems.findViewById(ViewIds.cl_initial_charge);
        // The banner and the $9.99 item are awaited together, so both the pack and the price list
        // are in place before the banner is tapped.
        SignedIn.until(() -> banner.getVisibility() == View.VISIBLE && SignedIn.shows(gems.findViewById(R.id.recycler_view), "$9.99"));
        banner.performClick();
        Dialog contents = ShadowDialog.getLatestDialog();
        assertTrue(contents instanceof GiftPacksDialog && contents.isShowing());
        SignedIn.until(() -> SignedIn.shows(contents.findViewById(R.id.recycler_view), "chat_card")
                && SignedIn.shows(contents.findViewById(R.id.recycler_view), "2"));
        contents.findViewById(R.id.iv_close).performClick();

        PlayStore.pay();
        SignedIn.tap(gems.findViewById(R.id.recycler_view), "$9.99");
        PlayStore.confirm();
        SignedIn.until(() -> "359".contentEquals(((TextView) gems.findViewById(R.id.tv_my_gems)).getText()));
        assertEquals(Integer.valueOf(2), state.bagItems(me).get("chat_card"));
        // The banner going away shows the page now treats the first top-up as used.
        SignedIn.until(() -> banner.getVisibility() == View.GONE);

        // The list is changed under the state's lock, the same lock the other tests take when
        // editing the state.
        synchronized (state) {
            state.giftPacks.add(Map.of("gift_packs_id", 7, "gift_num_list", List.of(Map.of("gift_id", 12, "num", 3)),
                    "price_info", Map.of("price", 100, "currency_code", "diamond")));
        }
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Robolectric.buildActivity(FunLauncherAActivity.class, new Intent(app, FunLauncherAActivity.class)
                .putExtra("extra", "{\"event\":\"1000\",\"opt_code\":\"gift_pack:7\"}")).setup();
        Robolectric.buildActivity(MeetMainActtivity.class, SignedIn.next(MeetMainActtivity.class)).setup();
        MeetNewSkinGiftPPackActivity pack = Robolectric.buildActivity(MeetNewSkinGiftPPackActivity.class,
                SignedIn.next(MeetNewSkinGiftPPackActivity.class)).setup().visible().get();
        // The price appears once the screen has fetched pack 7, whose price_info says 100
        // diamonds.
        SignedIn.until(() -> "100".contentEquals(((TextView) pack.findViewById(ViewIds.tv_price)).getText()));
        Thread.sleep(600); // taps closer than half a second apart count as one
        pack.findViewById(ViewIds.tv_guide_ok).performClick();
        SignedIn.until(() -> pack.resultShown);
        // The top-up left 359 gems, and the pack's price of 100 brings that to 259. The balance is
        // compared as a double with zero tolerance.
        assertEquals(259.0, state.balance(me, "diamond"), 0);
        assertEquals(Integer.valueOf(3), state.bagGifts(me).get(12));
    }
}
