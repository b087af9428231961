package com.melvalia.xmeet.sub.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import com.funme.lite.R;
import com.android.vending.billing.PlayBillingService;
import com.google.android.material.tabs.TabLayout;
import com.melvalia.xmeet.main.ui.activity.MeetMainActtivity;
import com.melvalia.xmeet.testing.AppTestRunner;
import com.melvalia.xmeet.testing.PlayStore;
import com.melvalia.xmeet.testing.SignedIn;

import app.friend.UserProfile;
import app.res2.ViewIds;
import d.Ooo.OO.subscribe.dialog.SubscribeDialog;

import localserver.BackendState;
import localserver.LocalBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * J1: the VIP page, opened from the Me tab's VIP card, shows the two plans at Play's prices; a
 * cancelled purchase leaves the user without VIP; leaving shows the retention dialog, and the
 * subscription paid from it is uploaded and verified on the servers, so the user is VIP.
 */
@RunWith(AppTestRunner.class)
public class SubscribeTest {
    @Test
    // The server's switch that shows the retention dialog to users who are not on a trial.
    @AppTestRunner.ServerConfig("subs_stay_dialog_store=true")
    public void aPaidSubscriptionMakesTheUserVip() {
        BackendState state = LocalBackend.get().state;
        int me = SignedIn.user("Liam", 0);
        MeetMainActtivity main = Robolectric.buildActivity(MeetMainActtivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((TabLayout) main.findViewById(ViewIds.tab_layout)).getTabAt(3).view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.fl_vip).performClick();
        LikeNewSkinSubbsActivity page = Robolectric.buildActivity(LikeNewSkinSubbsActivity.class,
                SignedIn.next(LikeNewSkinSubbsActivity.class)).setup().visible().get();
        SignedIn.until(() -> SignedIn.shows(page.findViewById(ViewIds.subscription_view_2), "$29.99")
                && SignedIn.shows(page.findViewById(ViewIds.subscription_view_3), "$9.99"));
        // The page shows its own prices until Play's products arrive; the tap needs those.
        SignedIn.until(() -> page.getSubscriptionConnect().skuDetailsList != null);

        int cancelled = PlayBillingService.get().cancelledPurchases();
        page.findViewById(ViewIds.btn_subscribe).performClick();
        SignedIn.until(() -> PlayBillingService.get().cancelledPurchases() == cancelled + 1);
        assertFalse(page.isFinishing());
        assertFalse(state.isVip(me));

        page.findViewById(ViewIds.btn_close).performClick();
        Dialog retention = ShadowDialog.getLatestDialog();
        assertTrue(retention instanceof SubscribeDialog && retention.isShowing());
        PlayStore.pay();
        retention.findViewById(ViewIds.tv_subscribe).performClick();
        PlayStore.confirm();
        SignedIn.until(page::isFinishing);
        assertTrue(state.isVip(me));
        assertTrue(UserProfile.getInstance().isVip());
        // The Me tab follows: the privileges row shows and the VIP card is gone.
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_vip).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.fl_vip).getVisibility());
    }
}
