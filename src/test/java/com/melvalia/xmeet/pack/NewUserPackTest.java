package com.melvalia.xmeet.pack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.android.vending.billing.PlayBillingService;
import com.funme.lite.R;
import com.google.android.material.tabs.TabLayout;
import com.melvalia.xmeet.main.ui.activity.MeetMainActtivity;
import com.melvalia.xmeet.pay.view.newUser.FunNewSkinNewGifttPackActivity;
import com.melvalia.xmeet.pay.view.payActivity.LikeGetGemsAActivity;
import com.melvalia.xmeet.testing.AppTestRunner;
import com.melvalia.xmeet.testing.PlayStore;
import com.melvalia.xmeet.testing.SignedIn;

import app.res2.ViewIds;
import d.Ooo.OO.l0.s.newuser.GiftPackDialog;
import invite.ui.InvitePopupDialog;

import java.time.Duration;

import localserver.BackendState;
import localserver.LocalBackend;
import localserver.PayRoutes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * I3, the new user's gift pack: the share of the invite popup (raised on leaving My gems the first
 * time) comes back to the main screen, which opens the pack with the prices the stand-in sells it
 * at; an unpaid answer credits nothing, a paid one credits the pack's gems and items. Closed
 * unbought, the pack leaves its countdown on the Recommend list's banner.
 */
@RunWith(AppTestRunner.class)
public class NewUserPackTest {
    @Test
    public void theNewUserPackOpensOnTheInviteSharesReturnAndIsBought() {
        BackendState state = LocalBackend.get().state;
        int me = newUserPackOnServer(state);
        FunNewSkinNewGifttPackActivity pack = newUserPackFromTheInviteShare(Robolectric.buildActivity(MeetMainActtivity.class).setup().visible());
        assertEquals("$2.99", ((TextView) pack.findViewById(R.id.tv_price)).getText().toString());

        int cancelled = PlayBillingService.get().cancelledPurchases();
        pack.findViewById(R.id.btn_pay).performClick();
        SignedIn.until(() -> PlayBillingService.get().cancelledPurchases() == cancelled + 1);
        assertFalse(pack.isFinishing());
        assertEquals(0.0, state.balance(me, "diamond"), 0);
        PlayStore.pay();
        pack.findViewById(R.id.btn_pay).performClick();
        PlayStore.confirm();
        SignedIn.until(() -> state.balance(me, "diamond") == 100);
        assertEquals(Integer.valueOf(1), state.bagItems(me).get("chat_card"));
        SignedIn.until(() -> ShadowDialog.getLatestDialog() instanceof GiftPackDialog);
        ShadowDialog.getLatestDialog().findViewById(ViewIds.btn_redeem).performClick();
        SignedIn.left(pack);
        assertTrue(pack.isDestroyed());
    }

    /** Closed unbought, the pack leaves its countdown on the Recommend list's banner. */
    @Test
    public void theNewUserPackClosedLeavesItsCountdownOnRecommend() {
        newUserPackOnServer(LocalBackend.get().state);
        ActivityController<MeetMainActtivity> mainScreen = Robolectric.buildActivity(MeetMainActtivity.class).setup().visible();
        SignedIn.back(newUserPackFromTheInviteShare(mainScreen));
        MeetMainActtivity main = mainScreen.get();
        ((TabLayout) main.findViewById(ViewIds.tab_layout)).getTabAt(0).view.performClick();
        TextView banner = main.findViewById(ViewIds.tv_new_user_gift_pack);
        SignedIn.until(() -> banner.getVisibility() == View.VISIBLE && banner.getText().toString().matches("7[12]:\\d\\d:\\d\\d"));
    }

    /** Three new-user packs on sale (gems and chat cards, $2.99 to $8.97) and a user signed in; returns the user id. */
    private static int newUserPackOnServer(BackendState state) {
        PayRoutes catalog = PayRoutes.of(state);
        synchronized (catalog) {
            for (int i = 1; i <= 3; i++) {
                PayRoutes.Goods pack = new PayRoutes.Goods("com.funme.lite.gift" + i, "Pack " + i, 0, 2.99 * i, null, PayRoutes.Goods.NEW_USER);
                pack.originPrice = 9.99 * i;
                pack.currency.put("diamond", 100 * i);
                pack.items.put("chat_card", i);
                catalog.goods.put(pack.id, pack);
            }
        }
        return SignedIn.user("Nils", 0);
    }

    /**
     * The user leaves My gems (the Me tab's entry) by its back arrow for the first time; the invite
     * popup shows over the main screen, and its share's chooser comes back: the new-user pack opens.
     */
    private static FunNewSkinNewGifttPackActivity newUserPackFromTheInviteShare(ActivityController<MeetMainActtivity> mainScreen) {
        MeetMainActtivity main = mainScreen.get();
        LikeGetGemsAActivity gems = PlayStore.gemsPage(main);
        mainScreen.pause();
        SignedIn.until(() -> main.findViewById(ViewIds.ll_my_invite).getVisibility() == View.VISIBLE);
        gems.findViewById(R.id.iv_back).performClick();
        SignedIn.left(gems);
        mainScreen.resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup instanceof InvitePopupDialog && popup.isShowing());
        popup.findViewById(ViewIds.tv_share_more).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).receiveResult(chooser, Activity.RESULT_OK, null);
        return SignedIn.open(FunNewSkinNewGifttPackActivity.class);
    }
}
