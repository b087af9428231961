/*
 * Builds the invite page's data on the backend, then drives the page through the main screen's Me
 * tab and checks what it shows and does. Friends are linked to an inviter by putting the inviter's
 * code into their profile, and their top-ups are then credited, so the backend can attribute a
 * share to the inviter. Each test calls open(), which also empties the started-activity queue, so
 * later checks of started screens read only what the invite page itself started. Helpers read text
 * by id, or collect every text under a view when ids are not known.
 */
package com.melvalia.xmeet.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.melvalia.xmeet.invite.MeetNewSkinInviiteActivity;
import com.melvalia.xmeet.main.ui.activity.MeetMainActtivity;
import com.melvalia.xmeet.testing.AppTestRunner;
import com.melvalia.xmeet.testing.Chats;
import com.melvalia.xmeet.testing.FontStyleShadow;
import com.melvalia.xmeet.testing.SignedIn;

import app.res2.ViewIds;

import java.util.ArrayList;
import java.util.List;

import localserver.BackendState;
import localserver.LocalBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * L4: the Me tab's "Invite" opens the invite page: the user's code (the stand-in's), what the
 * friends who signed up with it brought (their top-ups' share, credited to the user), a copy to the
 * clipboard, the share sheet with the code's text (a second tap within a second opens none), and
 * the leaderboard of inviters.
 */
@RunWith(AppTestRunner.class)
@Config(shadows = FontStyleShadow.class)
public class InviteFriendsTest {
    @Test
    public void theInvitePageShowsCodeRewardsAndRank() throws InterruptedException {
        BackendState state = LocalBackend.get().state;
        int rival = Chats.otherUser("Otto", 0);
        // Otto gets a friend before Ivan signs in, so the leaderboard later holds two inviters.
        invitedBy(rival, "Uma", 200);
        int me = SignedIn.user("Ivan", 0);
        String code = state.user(me).inviteCode;
        invitedBy(me, "Ada", 100);
        invitedBy(me, "Bea", 50);

        MeetNewSkinInviiteActivity page = open();
        assertEquals(code, text(page, ViewIds.tv_invite_code));
        View rewards = page.findViewById(ViewIds.layout_invite_reward);
        // The rewards arrive after the page opens, so the test waits until Bea's entry is shown
        // before reading the totals.
        SignedIn.until(() -> Chats.shows(rewards, "invite reward from Bea"));
        assertEquals("2", text(rewards, ViewIds.tv_friends));
        // The expected figures are 30% of each friend's top-up: Ada's 100 plus Bea's 50 make 150,
        // which gives 45.00, and Ada alone gives 30.00.
        assertEquals("45.00", text(rewards, ViewIds.tv_reward));
        assertTrue(Chats.shows(rewards, "30.00"));
        // The share is also credited to the inviter's diamond balance, not only shown.
        assertEquals(45.0, state.balance(me, "diamond"), 0);

        page.findViewById(ViewIds.tv_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied", ShadowToast.getTextOfLatestToast());

        page.findViewById(ViewIds.tv_share_more).performClick();
        // The second tap comes at once, inside the one-second window, so only the first tap may
        // start the share sheet.
        page.findViewById(ViewIds.tv_share_more).performClick();
        Intent chooser = shadowOf(page).getNextStartedActivity();
        // The started intent is the chooser; the actual send intent rides inside it as
        // EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Join me here: My invite code: " + code, share.getStringExtra(Intent.EXTRA_TEXT));
        // The first getNextStartedActivity call consumed the chooser, so any second share would
        // show up here.
        assertNull("a second tap within a second shares nothing", shadowOf(page).getNextStartedActivity());

        page.findViewById(ViewIds.ll_rank).performClick();
        ViewGroup rank = page.findViewById(ViewIds.rv_rank);
        assertEquals(View.VISIBLE, page.findViewById(ViewIds.layout_invite_rank).getVisibility());
        SignedIn.until(() -> {
            Chats.layOut(page.getWindow().getDecorView());
            // Laying out the decor view each round lets the RecyclerView create its rows once the
            // ranking has loaded.
            return rank.getChildCount() == 2;
        });
        // Rows are ordered by reward, highest first: Otto's friend topped up 200, giving 60.00,
        // above Ivan's 45.00.
        assertEquals("Otto", text(rank.getChildAt(0), ViewIds.tv_name));
        assertEquals("60.00", text(rank.getChildAt(0), ViewIds.tv_reward));
        assertEquals("Ivan", text(rank.getChildAt(1), ViewIds.tv_name));
        assertEquals("45.00", text(rank.getChildAt(1), ViewIds.tv_reward));
    }

    @Test
    public void theBannerOpensOnTheFirstInviterOfItsList() {
        SignedIn.user("Ivan", 0);
        MeetNewSkinInviiteActivity page = open();
        Chats.layOut(page.getWindow().getDecorView());
        List<String> shown = new ArrayList<>();
        // The banner's rows are read as raw texts because they are not looked up by id.
        texts(page.findViewById(ViewIds.banner), shown);
        // The collected texts serve as the failure message, so a miss shows everything the banner
        // held.
        assertTrue(shown.toString(), shown.stream().anyMatch(t -> t.startsWith("A***i invited ")));
    }

    @Test
    public void theRulesExamplesPairEachShareWithItsOwnLimit() {
        SignedIn.user("Ivan", 0);
        MeetNewSkinInviiteActivity page = open();
        page.findViewById(ViewIds.iv_rule).performClick();
        View rules = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Each example line must end with its own limit, 1000 gems for the first and 100 for the
        // second, so a mixed-up pairing fails.
        assertTrue(text(rules, ViewIds.tv_exam1), text(rules, ViewIds.tv_exam1).endsWith(", you get 1000 gems"));
        assertTrue(text(rules, ViewIds.tv_exam2), text(rules, ViewIds.tv_exam2).endsWith(", you get 100 gems"));
    }

    /**
     * Walks the view tree depth first and adds the text of every TextView in drawing order.
     */
    private static void texts(View view, List<String> into) {
        if (view instanceof TextView) into.add(((TextView) view).getText().toString());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), into);
        }
    }

    /** A friend who signed up with the inviter's code and topped up these gems. */
    private static void invitedBy(int inviter, String name, double gems) {
        BackendState state = LocalBackend.get().state;
        int friend = Chats.otherUser(name, 1);
        // The profile edit is made while holding the backend state's lock, so it does not
        // interleave with other code that locks the state.
        synchronized (state) {
            state.user(friend).profile.put("invite_code", state.user(inviter).inviteCode);
        }
        // The top-up is credited only after the link to the inviter is in place.
        state.credit(friend, "diamond", gems, "top-up");
    }

    /** The main screen's Me tab, then its Invite row. */
    private static MeetNewSkinInviiteActivity open() {
        MeetMainActtivity main = SignedIn.mainScreen();
        // Idling the main looper lets the main screen's pending work, including its tabs, settle
        // before the tab is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        TabLayout tabs = main.findViewById(ViewIds.tab_layout);
        tabs.getTabAt(MeetMainActtivity.meTabIndex).view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(ViewIds.ll_my_invite).performClick();
        Intent opened = SignedIn.next(MeetNewSkinInviiteActivity.class);
        // Robolectric only records the started intent, so the invite page is built from it and
        // brought to the visible state here.
        MeetNewSkinInviiteActivity page = Robolectric.buildActivity(MeetNewSkinInviiteActivity.class, opened).setup().visible().get();
        // Clears the queue so it is empty when the page's own taps start activities.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return page;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(MeetNewSkinInviiteActivity page, int id) {
        return text(page.getWindow().getDecorView(), id);
    }
}
