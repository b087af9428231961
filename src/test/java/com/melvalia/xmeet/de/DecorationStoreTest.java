/*
 * Drives the decoration store end to end against the local backend: goods are seeded into
 * GiftState, a user is signed in and credited, and the screens are built by hand from the intents
 * the app starts. Purchases go through the shared buy helper, and each check waits on the server's
 * dress map and balances. Run-outs are simulated by calling the backend's expiry job, then handing
 * its queued push to the FCM service, which raises the renewal dialog. The renewingInStore helper
 * chains those steps for the three tests that start in the store opened by a renewal.
 */
package com.melvalia.xmeet.de;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;
import com.melvalia.xmeet.main.ui.activity.MeetMainActtivity;
import com.melvalia.xmeet.pay.view.FunNewBuyDialoogActivity;
import com.melvalia.xmeet.pu.fcm.FCMPushService;
import com.melvalia.xmeet.testing.AppTestRunner;
import com.melvalia.xmeet.testing.SignedIn;
import com.melvalia.xmeet.testing.Taps;

import app.home.listeners.BrowseRecommendedUsersTest;
import app.res2.ViewIds;

import java.util.List;
import java.util.Map;

import localserver.BackendState;
import localserver.GiftState;
import localserver.LocalBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import decoration.ui.DecorationBuyDialog;
import decoration.ui.ExpiredDressDialog;

/**
 * F5: from my decorations the store lists the server's goods; buying one with gems takes its
 * price on the server and puts it in the user's decorations; a price above the balance opens the
 * top-up; when a decoration runs out the server's push raises ExpiredDressDialog, which renews it.
 */
@RunWith(AppTestRunner.class)
public class DecorationStoreTest {
    /**
     * One day in milliseconds, as a long, so multiples of it add directly to
     * System.currentTimeMillis().
     */
    private static final long DAY = 24L * 3600 * 1000;

    @Test
    public void goodsBoughtAreChargedAndARunOutOneCanBeRenewed() {
        GiftState gifts = GiftState.get();
        // Going by the assertions below, the gold frame costs 30 gems for about a week: from the
        // 100 gems credited, 70 remain after it.
        gifts.addGoods(GiftState.HEAD_FRAME, "frame_gold", "Gold Frame", "diamond", 30, 7, "integral", 60, 7);
        gifts.addGoods(GiftState.HEAD_FRAME, "frame_crown", "Crown Frame", "diamond", 500, 7, "integral", 900, 7);
        gifts.addGoods(GiftState.BUBBLE, "bubble_star", "Star Bubble", "diamond", 10, 3, "integral", 20, 3);
        BackendState state = LocalBackend.get().state;
        int me = SignedIn.user("Nora", 0);
        state.credit(me, "diamond", 100, "gems bought");

        // The "from" extra mirrors what the profile screen sends; the tab extra is left out, so
        // the screen opens on its default tab.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), FunNewDecoratiionActivity.class).putExtra("from", "detail");
        FunNewDecoratiionActivity mine = Robolectric.buildActivity(FunNewDecoratiionActivity.class, open).setup().get();
        // Robolectric does not launch activities on its own, so the intent the store icon started
        // is taken with SignedIn.next and the store is built from it.
        Taps.click(mine.findViewById(ViewIds.iv_store));
        LikeNewDecorationSStoreActivity store = Robolectric.buildActivity(LikeNewDecorationSStoreActivity.class,
                SignedIn.next(LikeNewDecorationSStoreActivity.class)).setup().get();
        // The same list view is reused across tab switches, so one reference serves every buy
        // below.
        View list = store.findViewById(ViewIds.vp_list);

        buy(store, list, "Gold Frame");
        // The purchase completes asynchronously, so the test waits for the dress to reach the
        // server before checking the charge.
        SignedIn.until(() -> gifts.dressesOf(me).containsKey("frame_gold"));
        assertEquals(70, state.balance(me, "diamond"), 0.001);
        long goldUntil = gifts.dressesOf(me).get("frame_gold");
        // A lower bound of six days leaves room for time that passes during the test while still
        // proving a roughly seven-day term.
        assertTrue(goldUntil > System.currentTimeMillis() + 6 * DAY);

        Taps.click(store.findViewById(ViewIds.tab_bubble));
        buy(store, list, "Star Bubble");
        SignedIn.until(() -> gifts.dressesOf(me).containsKey("bubble_star"));
        // 70 minus the bubble's 10 gems leaves 60.
        assertEquals(60, state.balance(me, "diamond"), 0.001);
        // Kept as the baseline against which the renewal and the expiry time are measured.
        long bubbleUntil = gifts.dressesOf(me).get("bubble_star");

        // 500 gems are more than the 60 left: the top-up opens and nothing is bought.
        Taps.click(store.findViewById(ViewIds.tab_head_wear));
        buy(store, list, "Crown Frame");
        // The price is not charged; instead the next started activity has to be the top-up screen.
        SignedIn.next(FunNewBuyDialoogActivity.class);
        assertEquals(60, state.balance(me, "diamond"), 0.001);
        assertTrue(!gifts.dressesOf(me).containsKey("frame_crown"));

        // Three days on, the server's daily job finds the bubble run out and pushes it.
        MeetMainActtivity main = Robolectric.buildActivity(MeetMainActtivity.class).setup().get();
        // Expiring one second past the bubble's end catches only the bubble, since the gold frame
        // still has days left, so exactly one push is queued.
        gifts.expireDresses(bubbleUntil + 1000, state);
        List<Map<String, String>> pushes = gifts.takePushes(me);
        assertEquals(1, pushes.size());
        FCMPushService service = Robolectric.buildService(FCMPushService.class).create().get();
        // The push is delivered by calling the service directly with the backend's data map, as
        // FCM would.
        service.onMessageReceived(new RemoteMessage.Builder("app@fcm.googleapis.com").setData(pushes.get(0)).build());
        // The dialog appears only after the message is handled off the calling thread, hence the
        // wait.
        SignedIn.until(() -> ShadowDialog.getLatestDialog() instanceof ExpiredDressDialog);
        Dialog reminder = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) reminder.findViewById(com.funme.lite.R.id.au0)).getText().toString().contains("Star Bubble"));
        Taps.click(reminder.findViewById(com.funme.lite.R.id.ahf));
        // A renewal moves the end past the old one; the 10-gem price takes the balance from 60 to
        // 50.
        SignedIn.until(() -> gifts.dressesOf(me).get("bubble_star") > bubbleUntil);
        assertEquals(50, state.balance(me, "diamond"), 0.001);
        assertNotNull(main);
    }

    @Test
    public void aRenewalInPointsTheUserLacksIsOfferedAndPaidInPointsInTheStore() {
        GiftState gifts = GiftState.get();
        // Here points come first at 20 for three days, with gems as the alternative at 10.
        gifts.addGoods(GiftState.BUBBLE, "bubble_star", "Star Bubble", "integral", 20, 3, "diamond", 10, 3);
        BackendState state = LocalBackend.get().state;
        int me = SignedIn.user("Nora", 0);
        // One second in the past, close to the run-out time renewingInStore grants, so any renewal
        // must move the end beyond it.
        long ranOut = System.currentTimeMillis() - 1000;
        // Renewing for 20 points with none: the store opens with that price chosen.
        LikeNewDecorationSStoreActivity store = renewingInStore(me, "bubble_star");
        // Credited only after the store opened, so the renewal found no points and led to the
        // store; now the purchase can succeed.
        state.credit(me, "integral", 20, "gift earnings");
        MyDecorationsTest.pick(store, store.findViewById(ViewIds.vp_list), "Star Bubble");
        Taps.click(store.findViewById(ViewIds.tv_buy));
        SignedIn.until(() -> ShadowDialog.getLatestDialog() instanceof DecorationBuyDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Points are shown with two decimals, unlike the whole gem price "15" in the last test.
        assertEquals("20.00", ((TextView) sheet.findViewById(com.funme.lite.R.id.apc)).getText().toString());
        Taps.click(sheet.findViewById(com.funme.lite.R.id.a1m));
        SignedIn.until(() -> gifts.dressesOf(me).get("bubble_star") > ranOut);
        // 20 points credited minus the 20-point price leaves none.
        assertEquals(0, state.balance(me, "integral"), 0.001);
    }

    @Test
    public void aRenewalOpensTheStoreWithThatBubbleShownChosen() {
        GiftState.get().addGoods(GiftState.BUBBLE, "bubble_star", "Star Bubble", "integral", 20, 3, "diamond", 10, 3);
        int me = SignedIn.user("Nora", 0);
        LikeNewDecorationSStoreActivity store = renewingInStore(me, "bubble_star");
        View star = MyDecorationsTest.shown(store, store.findViewById(ViewIds.vp_list), "Star Bubble");
        // Whether the cell is chosen is read from the drawable resource its background was made
        // from.
        assertEquals(com.funme.lite.R.drawable.yd,
                shadowOf(star.findViewById(com.funme.lite.R.id.ht).getBackground()).getCreatedFromResId());
    }

    @Test
    public void aBubbleChosenInTheRenewalStoreStaysChosenAfterScrollingBack() {
        GiftState gifts = GiftState.get();
        gifts.addGoods(GiftState.BUBBLE, "bubble_star", "Star Bubble", "integral", 20, 3, "diamond", 10, 3);
        gifts.addGoods(GiftState.BUBBLE, "bubble_moon", "Moon Bubble", "integral", 35, 3, "diamond", 15, 3);
        // Forty extra bubbles make the grid long enough to scroll the first cells off screen and
        // recycle them.
        for (int i = 0; i < 40; i++) {
            gifts.addGoods(GiftState.BUBBLE, "bubble_" + i, "Bubble " + i, "integral", 50, 3, "diamond", 25, 3);
        }
        int me = SignedIn.user("Nora", 0);
        LikeNewDecorationSStoreActivity store = renewingInStore(me, "bubble_star");
        // The grid is taken as the parent of a shown cell.
        RecyclerView grid = (RecyclerView) MyDecorationsTest.shown(store, store.findViewById(ViewIds.vp_list), "Moon Bubble").getParent();
        // The buy sheet opened for the renewed bubble is closed; the user picks another instead.
        SignedIn.until(() -> ShadowDialog.getLatestDialog() instanceof DecorationBuyDialog);
        Taps.click(ShadowDialog.getLatestDialog().findViewById(com.funme.lite.R.id.t9));
        MyDecorationsTest.pick(store, store.findViewById(ViewIds.vp_list), "Moon Bubble");
        // Scrolling far down and back recycles the cells, so the choice must survive view reuse,
        // not just live in a cell.
        grid.scrollBy(0, 10000);
        BrowseRecommendedUsersTest.layOut(store.getWindow().getDecorView());
        grid.scrollBy(0, -10000);
        MyDecorationsTest.shown(store, store.findViewById(ViewIds.vp_list), "Star Bubble");
        // Held so the wait below can tell a newly opened sheet from the one already closed.
        Dialog before = ShadowDialog.getLatestDialog();
        Taps.click(store.findViewById(ViewIds.tv_buy));
        SignedIn.until(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        // The sheet is for the Moon Bubble, in gems (15), not the renewed Star Bubble.
        assertEquals("15", ((TextView) ShadowDialog.getLatestDialog().findViewById(com.funme.lite.R.id.apc)).getText().toString());
    }

    /** The run-out decoration pushed to the user, renewed for points the user lacks: the store opens at its price. */
    private static LikeNewDecorationSStoreActivity renewingInStore(int me, String code) {
        GiftState gifts = GiftState.get();
        // The dress is granted with an end one second ago, so the expiry run at the current time
        // finds it run out.
        gifts.grantDress(me, code, System.currentTimeMillis() - 1000);
        // The main screen is built before the push arrives.
        Robolectric.buildActivity(MeetMainActtivity.class).setup().get();
        gifts.expireDresses(System.currentTimeMillis(), LocalBackend.get().state);
        FCMPushService service = Robolectric.buildService(FCMPushService.class).create().get();
        service.onMessageReceived(new RemoteMessage.Builder("app@fcm.googleapis.com").setData(gifts.takePushes(me).get(0)).build());
        SignedIn.until(() -> ShadowDialog.getLatestDialog() instanceof ExpiredDressDialog);
        // Tapping the dialog's action for a points price the user lacks leads to the store, whose
        // intent is built next.
        Taps.click(ShadowDialog.getLatestDialog().findViewById(com.funme.lite.R.id.ahf));
        return Robolectric.buildActivity(LikeNewDecorationSStoreActivity.class,
                SignedIn.next(LikeNewDecorationSStoreActivity.class)).setup().get();
    }

    /** Picks the goods in the shown list, taps buy and the buy sheet's pay button. */
    static void buy(LikeNewDecorationSStoreActivity store, View list, String name) {
        MyDecorationsTest.pick(store, list, name);
        Taps.click(store.findViewById(ViewIds.tv_buy));
        // The newest dialog must be showing and hold the pay button, so an earlier dialog still
        // being the latest is not mistaken for the buy sheet.
        SignedIn.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(com.funme.lite.R.id.a1m) != null);
        Taps.click(ShadowDialog.getLatestDialog().findViewById(com.funme.lite.R.id.a1m));
        // Runs work posted to the main looper so the purchase request is sent before the caller's
        // wait.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
