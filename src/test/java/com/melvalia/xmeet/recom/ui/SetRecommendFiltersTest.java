/*
 * Checks the recommendation filter sheet opened from the Recommend tab's iv_adjust icon. The first
 * test runs without a subscription: it checks the titles and switches of the four option rows,
 * then shows that Verified opens the subscription screen, stays off, and that closing sends no
 * filter. The second test runs as a VIP: turning on Verified sends a filter with authentication
 * true, and afterwards the list shows Lena, who is verified, and not Mira. lastRecommendFilter and
 * recommendRequests on the backend are how each test sees what the app asked for.
 */
package com.melvalia.xmeet.recom.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.melvalia.xmeet.main.ui.activity.MeetMainActtivity;
import com.melvalia.xmeet.sub.activity.LikeNewSkinSubbsActivity;
import com.melvalia.xmeet.setting.SettingItemLayout;
import com.melvalia.xmeet.testing.AppTestRunner;
import com.melvalia.xmeet.testing.SignedIn;

import app.friend.UserProfile;
import app.home.listeners.BrowseRecommendedUsersTest;
import app.res2.ViewIds;

import localserver.BackendState;
import localserver.LocalBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/**
 * C2: the filter sheet from the Recommend tab's filter icon, its option rows each with its title
 * and switch. Its options are for subscribers: a
 * user without a subscription (billing answers unpaid here) is sent to the subscription screen,
 * the option stays off, and the next recommendation request carries no filter. A VIP user's option
 * goes with the next request, and the list keeps to it.
 */
@RunWith(AppTestRunner.class)
public class SetRecommendFiltersTest {
    @Test
    public void withoutSubscriptionAnOptionOpensTheSubscriptionAndNoFilterIsSent() throws InterruptedException {
        int me = SignedIn.user("Tom", 0);
        MeetMainActtivity main = SignedIn.mainScreen();
        // Waits for at least one recommendation request, so that the sheet is opened after the
        // first load; layOut binds any rows that have arrived.
        SignedIn.until(() -> {
            app.home.listeners.BrowseRecommendedUsersTest.layOut(main.getWindow().getDecorView());
            return LocalBackend.get().state.recommendRequests(me) > 0;
        });

        main.findViewById(ViewIds.iv_adjust).performClick();
        Intent sheetIntent = SignedIn.next(LikeRecommendFillterActivity.class);
        LikeRecommendFillterActivity sheet = Robolectric.buildActivity(LikeRecommendFillterActivity.class, sheetIntent).setup().get();
        SettingItemLayout verified = sheet.findViewById(ViewIds.item_verified);
        // Titles and rows line up by index, so each row is checked against its own title.
        String[] titles = {"Has posted moments", "Has more photos", "Verified", "VIP members"};
        int[] rows = {ViewIds.item_post, ViewIds.item_multi_photos, ViewIds.item_verified, ViewIds.item_vip};
        for (int i = 0; i < rows.length; i++) {
            SettingItemLayout row = sheet.findViewById(rows[i]);
            assertEquals(titles[i], row.getTitle());
            assertEquals(View.VISIBLE, row.findViewById(ViewIds.iv_switch).getVisibility());
        }
        Thread.sleep(600); // taps closer than half a second apart count as one
        verified.performClick();
        Intent subscription = SignedIn.next(LikeNewSkinSubbsActivity.class);
        // Asserts the entrance value the sheet passes to the subscription screen.
        assertEquals(17, subscription.getIntExtra("extra_entrance", 0));
        // Without a subscription, the tap leaves the switch off.
        assertFalse(verified.getSwitchState());

        Thread.sleep(600);
        sheet.findViewById(ViewIds.iv_done).performClick();
        // Done closes the sheet at once.
        assertTrue(sheet.isFinishing());
        // No filter was recorded for this user, so the request after closing carried none.
        assertEquals(null, LocalBackend.get().state.lastRecommendFilter(me));
    }

    @Test
    public void aVipUserTurnsOnVerifiedAndOnlyVerifiedUsersAreRecommended() throws InterruptedException {
        BackendState state = LocalBackend.get().state;
        int lena = BrowseRecommendedUsersTest.otherUser("Lena", 1, "1998-05-20");
        // Only Lena is marked verified, which gives the filter one user to keep and one to drop.
        state.user(lena).profile.put("authenticate_state", 1);
        BrowseRecommendedUsersTest.otherUser("Mira", 1, "1997-01-09");
        int me = SignedIn.user("Tom", 0);
        // 86_400_000 ms is one day, so the VIP period lasts for the whole test.
        state.setVipUntil(me, System.currentTimeMillis() + 86_400_000L);
        MeetMainActtivity main = SignedIn.mainScreen();
        // Mira is listed before filtering, so her absence later is due to the filter.
        BrowseRecommendedUsersTest.shown(main, "Mira");
        // The sheet needs the VIP state to be known locally; without this wait, the tap could be
        // handled as if from a non-subscriber.
        SignedIn.until(() -> UserProfile.Companion.getInstance().isVip());

        main.findViewById(ViewIds.iv_adjust).performClick();
        LikeRecommendFillterActivity sheet = Robolectric.buildActivity(LikeRecommendFillterActivity.class,
                SignedIn.next(LikeRecommendFillterActivity.class)).setup().get();
        SettingItemLayout verified = sheet.findViewById(ViewIds.item_verified);
        Thread.sleep(600);
        verified.performClick();
        // As a VIP, the tap turns the switch on instead of opening the subscription screen.
        assertTrue(verified.getSwitchState());
        // and no others when no one matches
        Thread.sleep(600);
        sheet.findViewById(ViewIds.item_filter_rule).performClick();
        Thread.sleep(600);
        sheet.findViewById(ViewIds.iv_done).performClick();
        // The request body recorded on the server must contain "authentication":true.
        SignedIn.until(() -> String.valueOf(state.lastRecommendFilter(me)).contains("\"authentication\":true"));
        View root = main.getWindow().getDecorView();
        // Both must hold at the same time: Lena listed and Mira gone.
        SignedIn.until(() -> {
            BrowseRecommendedUsersTest.layOut(root);
            return BrowseRecommendedUsersTest.withText(root, "Lena") != null && BrowseRecommendedUsersTest.withText(root, "Mira") == null;
        });
    }
}
