/*
 * Covers the VIP privileges page in two ways. The first test subscribes a plain user through the
 * subscribe page, with Play confirming the payment. It then opens the privileges page from the now
 * usable VIP row and checks the VIP number, the rows and the manage entry, whose tap starts Play's
 * subscriptions page for a result. The second test signs in a user who is already VIP for a day
 * and checks which views of a privilege row hold its title and its description.
 */
package com.melvalia.xmeet.pri;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.funme.lite.R;
import com.google.android.material.tabs.TabLayout;
import com.melvalia.xmeet.main.ui.activity.MeetMainActtivity;
import com.melvalia.xmeet.sub.activity.LikeNewSkinSubbsActivity;
import com.melvalia.xmeet.testing.AppTestRunner;
import com.melvalia.xmeet.testing.PlayStore;
import com.melvalia.xmeet.testing.SignedIn;

import app.home.listeners.BrowseRecommendedUsersTest;
import app.res2.ViewIds;

import localserver.LocalBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/**
 * J4: a subscriber's privileges page (from the Me tab's VIP row) lists the privileges and the VIP
 * number; it asks Play for the subscriptions it holds and, for one that renews, offers to manage
 * it, which opens Play's subscriptions page.
 */
@RunWith(AppTestRunner.class)
public class VipPrivilegesTest {
    @Test
    // The server's switch that lets the privileges page ask Play for the subscriptions it holds.
    @AppTestRunner.ServerConfig("cancel_subs_store=true")
    public void aSubscriberManagesTheSubscriptionOnPlay() {
        int me = SignedIn.user("Mila", 0);
        MeetMainActtivity main = Robolectric.buildActivity(MeetMainActtivity.class).setup().get();
        // The main looper is idled after setup and after each tab tap, so the work posted to it
        // runs before any view is read.
        shadowOf(Looper.getMainLooper()).idle();
        ((TabLayout) main.findViewById(ViewIds.tab_layout)).getTabAt(3).view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Before subscribing, the VIP row is hidden, so the page is reached through fl_vip
        // instead.
        assertEquals(View.GONE, main.findViewById(R.id.ll_vip).getVisibility());
        main.findViewById(R.id.fl_vip).performClick();
        LikeNewSkinSubbsActivity subscribe = Robolectric.buildActivity(LikeNewSkinSubbsActivity.class,
                SignedIn.next(LikeNewSkinSubbsActivity.class)).setup().visible().get();
        SignedIn.until(() -> SignedIn.shows(subscribe.findViewById(ViewIds.subscription_view_2), "$29.99"));
        // The page shows its own prices until Play's products arrive; the tap needs those.
        SignedIn.until(() -> subscribe.getSubscriptionConnect().skuDetailsList != null);
        PlayStore.pay();
        subscribe.findViewById(ViewIds.btn_subscribe).performClick();
        PlayStore.confirm();
        // The subscribe page finishes once the paid subscription is confirmed.
        SignedIn.until(subscribe::isFinishing);

        main.findViewById(R.id.ll_vip).performClick();
        LikeNewSkinPrivillegesActivity privileges = Robolectric.buildActivity(LikeNewSkinPrivillegesActivity.class,
                SignedIn.next(LikeNewSkinPrivillegesActivity.class)).setup().visible().get();
        // The VIP number is "No." followed by six times the user id; a user id of 7 shows "No.42".
        assertEquals("No." + me * 6, ((TextView) privileges.findViewById(ViewIds.tv_vip_id)).getText().toString());
        assertEquals(privileges.getPrivileges().size(), ((RecyclerView) privileges.findViewById(ViewIds.recycler_view)).getAdapter().getItemCount());
        View manage = privileges.findViewById(ViewIds.tv_vip_cancel_subs);
        // Waits for the restore entry to be hidden before the manage entry is checked, because
        // both depend on the page's query for the subscriptions Play holds.
        SignedIn.until(() -> privileges.findViewById(ViewIds.tv_vip_restore_subs).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, manage.getVisibility());

        manage.performClick();
        // The manage tap starts Play's subscriptions page for a result, as a view intent on its
        // web address with request code 1000.
        ShadowActivity.IntentForResult play = shadowOf(privileges).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_VIEW, play.intent.getAction());
        assertEquals("https://play.google.com/store/account/subscriptions", play.intent.getDataString());
        assertEquals(1000, play.requestCode);
    }

    @Test
    public void eachPrivilegeShowsItsTitleInTheRowsTitleLine() {
        // The callback makes the new user VIP until one day (86,400,000 ms) from now, so no
        // purchase is needed to reach the privileges page.
        SignedIn.user("Mila", 0, id -> LocalBackend.get().state.setVipUntil(id, System.currentTimeMillis() + 86_400_000L));
        MeetMainActtivity main = Robolectric.buildActivity(MeetMainActtivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((TabLayout) main.findViewById(ViewIds.tab_layout)).getTabAt(MeetMainActtivity.meTabIndex).view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.ll_vip).performClick();
        LikeNewSkinPrivillegesActivity privileges = Robolectric.buildActivity(LikeNewSkinPrivillegesActivity.class,
                SignedIn.next(LikeNewSkinPrivillegesActivity.class)).setup().visible().get();
        // The list is laid out first, so its rows exist when withText searches it.
        BrowseRecommendedUsersTest.layOut(privileges.getWindow().getDecorView());
        View list = privileges.findViewById(ViewIds.recycler_view);
        // The title and the description must each sit in their own view, apz and aq0; a title
        // placed in the description's view fails this check.
        assertEquals(R.id.apz, BrowseRecommendedUsersTest.withText(list, "VIP badge").getId());
        assertEquals(R.id.aq0, BrowseRecommendedUsersTest.withText(list, "Stand out with a VIP badge on your profile.").getId());
    }
}
