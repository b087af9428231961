/*
 * Checks that jump codes open the right page or tab through three routes: a push payload that
 * starts the main screen through Launch.fromPush, a link in the assistant's chat, and the button
 * of a popup ad. Payloads are built by jump (event 1000 with an opt_code) and push (a bare event).
 * A page target is a screen class whose started intent must resolve in the manifest. An Integer
 * target is the tab the main screen must select, with no other screen started. toMain and
 * followedToMain replay intents aimed at the running main screen through newIntent. Each test
 * passes whitelisted when it signs its user in.
 */
package com.melvalia.xmeet.main.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.funme.lite.R;
import com.google.android.material.tabs.TabLayout;
import com.melvalia.xmeet.box.redeem.FunNewSkinMyRedeemmResultActivity;
import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity;
import com.melvalia.xmeet.de.FunNewDecoratiionActivity;
import com.melvalia.xmeet.de.LikeNewDecorationSStoreActivity;
import com.melvalia.xmeet.edit.ui.LikeEditProfilleActivity;
import com.melvalia.xmeet.fs.FunNewQuickVideoCCoverActivity;
import com.melvalia.xmeet.fs.MeetNewSkinStarSiignUpActivity;
import com.melvalia.xmeet.invite.MeetNewSkinInviiteActivity;
import com.melvalia.xmeet.match.ui.FunNewSkinMatcchActivity;
import com.melvalia.xmeet.pack.MeetNewSkinGiftPPackActivity;
import com.melvalia.xmeet.pay.view.FunNewSkinStayBuyDDialogActivity;
import com.melvalia.xmeet.pay.view.payActivity.LikeGetGemsAActivity;
import com.melvalia.xmeet.profile.ui.FunNewSkinUserProofileActivity;
import com.melvalia.xmeet.realauth.LikeNewSkinRealAuthhIntroActivity;
import com.melvalia.xmeet.setting.LikeSettingAActivity;
import com.melvalia.xmeet.setting.feedback.LikeNewFeedbacckActivity;
import com.melvalia.xmeet.square.ui.activity.FunNewSkinMomentSquaareTopicActivity;
import com.melvalia.xmeet.square.ui.activity.LikeNewMomentSquareeDetailActivity;
import com.melvalia.xmeet.squarenotification.FunNewMomentSquareeNotifyActivity;
import com.melvalia.xmeet.sub.activity.FunNewSkinSubsGuuideActivity;
import com.melvalia.xmeet.sub.activity.LikeNewSkinSubbsActivity;
import com.melvalia.xmeet.task.MeetNewTaskAActivity;
import com.melvalia.xmeet.testing.AppTestRunner;
import com.melvalia.xmeet.testing.Chats;
import com.melvalia.xmeet.testing.HouseAds;
import com.melvalia.xmeet.testing.Launch;
import com.melvalia.xmeet.testing.SignedIn;
import com.melvalia.xmeet.web.MeetWebViewAActivity;

import app.ads.launcher.AdPopupDialog;
import app.res2.ViewIds;

import java.util.ArrayList;
import java.util.List;

import localserver.BackendState;
import localserver.ImRelay;
import localserver.LocalBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * A4: a tapped push (its event, or event 1000 with a jump code, "opt_code") starts the app, and
 * the main screen opens the page or tab it names; a link in the assistant's chat does the same
 * (WelvaVanNavigator: most links hand the jump to the main screen, which is singleTask and so
 * gets it as a new intent). A code that names no page, or a link that is not https, leaves the
 * user on the main screen.
 */
@RunWith(AppTestRunner.class)
public class JumpCodePushTest {
    @Test
    public void eachPushAndJumpCodeOpensItsPage() {
        // Iris is on the servers' redeem whitelist, so her wallet jump opens (it asks her to verify first).
        SignedIn.user("Iris", 1, JumpCodePushTest::whitelisted);
        // Each row pairs a payload with the screen it must start. Some screens are reached both by
        // a jump code and by a bare event, such as me_edit and event 107, so both routes are
        // checked against the same page.
        Object[][] pages = {
                {jump("me_setting"), LikeSettingAActivity.class}, {jump("invite"), MeetNewSkinInviiteActivity.class},
                {jump("me_edit"), LikeEditProfilleActivity.class}, {push("107"), LikeEditProfilleActivity.class},
                {jump("pay_page"), LikeGetGemsAActivity.class}, {push("109"), LikeGetGemsAActivity.class},
                {jump("match_pageshow"), FunNewSkinMatcchActivity.class}, {push("122"), FunNewSkinMatcchActivity.class},
                {jump("me_setting_feedback"), LikeNewFeedbacckActivity.class}, {push("200"), FunNewMomentSquareeNotifyActivity.class},
                {jump("gift_pack:7"), MeetNewSkinGiftPPackActivity.class}, {jump("4521"), FunNewSkinMyRedeemmResultActivity.class},
                {jump("subscription_guide_4"), FunNewSkinSubsGuuideActivity.class},
                {jump("purchase_packs_v1.36"), FunNewSkinStayBuyDDialogActivity.class},
                {jump("medal_set_page"), FunNewDecoratiionActivity.class}, {jump("meete_star_apply"), MeetNewSkinStarSiignUpActivity.class},
                {jump("video_cover_set"), FunNewQuickVideoCCoverActivity.class},
                {jump("me_verification"), LikeNewSkinRealAuthhIntroActivity.class}, {push("121"), LikeNewSkinRealAuthhIntroActivity.class},
                {jump("me_wallet"), LikeNewSkinRealAuthhIntroActivity.class}, {jump("match_matched"), FunNewSkinMatcchActivity.class},
                {jump("me_tab"), MeetNewTaskAActivity.class},
                {jump("official_moment:43"), LikeNewMomentSquareeDetailActivity.class},
        };
        // Each row gets its own main screen, since opened builds one for the payload and destroys
        // it afterwards.
        for (Object[] page : pages) opened((String) page[0], page[1]);
        // The id after the colon in detail_page:77 reaches the profile screen as an int extra. The
        // default 0 makes a missing extra fail.
        assertEquals(77, opened(jump("detail_page:77"), FunNewSkinUserProofileActivity.class)
                .getIntExtra(FunNewSkinUserProofileActivity.KEY_CURRENT_USER_ID_FROM_PUSH, 0));
        // moment:42 arrives as a long MOMENT_ID, hence 42L. topic_moment_id:3 arrives as an int,
        // where the default -1 marks a missing extra.
        assertEquals(42L, opened(jump("moment:42"), LikeNewMomentSquareeDetailActivity.class).getLongExtra("MOMENT_ID", 0));
        assertEquals(3, opened(jump("topic_moment_id:3"), FunNewSkinMomentSquaareTopicActivity.class).getIntExtra("key_topic_key", -1));
        // Quick video goes into the speed-dating pool: the main screen's panel (E4, SpeedDatingTest).
        assertEquals("jump_quick_video", opened(jump("qvideo"), MeetMainActtivity.class).getStringExtra("from_little_helper_jump"));
        // The store is told it was reached from a code through its "from" extra.
        assertEquals("code", opened(jump("dress_store"), LikeNewDecorationSStoreActivity.class).getStringExtra("from"));
        // An https code is itself the URL and is passed unchanged to the web page as extra_url.
        assertEquals("https://events.example.org/summer", opened(jump("https://events.example.org/summer"), MeetWebViewAActivity.class)
                .getStringExtra("extra_url"));
        // The app-store code opens the store's page of the app.
        ActivityController<MeetMainActtivity> store = Launch.main(Launch.fromPush(jump("goto_app_store")));
        // Pulls started intents until one has ACTION_VIEW. Intents with other actions are consumed
        // on the way, and the array slot lets the lambda keep the one found.
        Intent[] play = new Intent[1];
        SignedIn.until(() -> (play[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && Intent.ACTION_VIEW.equals(play[0].getAction()));
        // The view intent is pinned to the Play Store package. Its data is the store's details URL
        // built from the app's own package name.
        assertEquals("com.android.vending", play[0].getPackage());
        assertEquals("https://play.google.com/store/apps/details?id=" + store.get().getPackageName(), play[0].getDataString());
        // Tears this main screen down so later launches build a new one.
        store.pause().stop().destroy();
        // A viewer push opens the viewer's profile.
        assertEquals(5150, opened("{\"event\":\"114\",\"viewer_id\":5150,\"content_id\":\"9\"}", FunNewSkinUserProofileActivity.class)
                .getIntExtra(FunNewSkinUserProofileActivity.KEY_CURRENT_USER_ID_FROM_PUSH, 0));

        // Each row pairs a payload with the tab the main screen must select. 0 is the first tab,
        // expected for codes that name nothing, for an http (not https) link, and for detail_page
        // with no id after its colon.
        Object[][] tabs = {
                {jump("chat_tab"), MeetMainActtivity.messageTabIndex}, {push("17"), MeetMainActtivity.messageTabIndex},
                {push("104"), MeetMainActtivity.meTabIndex}, {jump("moment"), MeetMainActtivity.squareTabIndex},
                {push("16"), MeetMainActtivity.messageTabIndex}, {jump("chat_likeyou"), MeetMainActtivity.messageTabIndex},
                // Codes that name nothing stay on the main screen, on its first tab.
                {jump("recommend"), 0}, {jump("user_referral"), 0}, {jump("no_such_page"), 0}, {jump("help_center"), 0},
                {jump("http://events.example.org/plain"), 0}, {jump("detail_page:"), 0},
        };
        for (Object[] tab : tabs) {
            // The payload is the assertion message, so a failing row names itself.
            assertEquals((String) tab[0], tab[1], tabShown((String) tab[0]));
            // No other screen may have been started. Since getNextStartedActivity consumes the
            // intent, a stray one fails its own row and not a later one.
            assertNull((String) tab[0], shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        }
    }

    @Test
    public void eachAssistantLinkOpensItsPage() {
        // Returns the id of the signed-in user, which the assistant's message is delivered to.
        int me = Chats.signedIn("Tom", 0, JumpCodePushTest::whitelisted);
        // visible() attaches the window so views are laid out and the tab and link clicks below
        // reach them.
        ActivityController<MeetMainActtivity> main = Robolectric.buildActivity(MeetMainActtivity.class).setup().visible();
        shadowOf(Looper.getMainLooper()).idle();
        // Each link's text paired with its target: a class for a page, or an Integer for the tab
        // the main screen must select.
        Object[][] links = {
                {"me_setting", LikeSettingAActivity.class}, {"me_setting_feedback", LikeNewFeedbacckActivity.class},
                {"invite", MeetNewSkinInviiteActivity.class}, {"me_edit", LikeEditProfilleActivity.class},
                {"match_matched", FunNewSkinMatcchActivity.class}, {"official_moment:43", LikeNewMomentSquareeDetailActivity.class},
                {"me_wallet", LikeNewSkinRealAuthhIntroActivity.class}, {"detail_page:77", FunNewSkinUserProofileActivity.class},
                {"dress_store", LikeNewDecorationSStoreActivity.class}, {"medal_set_page", FunNewDecoratiionActivity.class},
                {"pay_page", LikeGetGemsAActivity.class}, {"4521", FunNewSkinMyRedeemmResultActivity.class},
                {"gift_pack:7", MeetNewSkinGiftPPackActivity.class}, {"subscription", LikeNewSkinSubbsActivity.class},
                {"subscription_guide", FunNewSkinSubsGuuideActivity.class}, {"topic_moment_id:3", FunNewSkinMomentSquaareTopicActivity.class},
                {"me_verification", LikeNewSkinRealAuthhIntroActivity.class}, {"video_cover_set", FunNewQuickVideoCCoverActivity.class},
                {"purchase_packs_v1.36", FunNewSkinStayBuyDDialogActivity.class},
                {"https://events.example.org/fall", MeetWebViewAActivity.class}, {"g:https://games.example.org/cards", MeetWebViewAActivity.class},
                {"me_tab", MeetMainActtivity.meTabIndex}, {"moment", MeetMainActtivity.squareTabIndex},
                {"chat_tab", MeetMainActtivity.messageTabIndex}, {"recommend", 0}, {"no_such_page", 0},
                {"chat_likeyou", MeetMainActtivity.messageTabIndex},
                {"user_referral", 0}, {"chat_group", 0}, {"help_center", 0},
                {"moment:44", LikeNewMomentSquareeDetailActivity.class}, {"match_pageshow", FunNewSkinMatcchActivity.class},
        };
        // Every link becomes a tag with the code as both its text and its app value. For example,
        // invite gives <text="invite",app="invite">. tap finds the span by its shown text, so the
        // two must match.
        StringBuilder message = new StringBuilder("Try these:");
        for (Object[] link : links) message.append(" <text=\"").append(link[0]).append("\",app=\"").append(link[0]).append("\">");
        // Gives the assistant the display name R.string.xf, so its row in the message list and its
        // chat can be found by that name.
        ImRelay.get().updateProfile("assistant_prod", main.get().getString(R.string.xf), null, null, 0, false);
        Chats.deliver("assistant_prod", me, message.toString());
        TabLayout tabs = main.get().findViewById(ViewIds.tab_layout);
        // Switches to the message tab so the conversation list shows the assistant's row.
        tabs.getTabAt(MeetMainActtivity.messageTabIndex).view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Waits until the list shows a row with the assistant's name before opening that chat.
        SignedIn.until(() -> Chats.shows(main.get().findViewById(ViewIds.rv_message_list), main.get().getString(R.string.xf)));
        MeetNewSkinChaatActivity assistant = Chats.openChat(main.get(), main.get().getString(R.string.xf));
        RecyclerView messages = assistant.findViewById(ViewIds.rv_content_list);
        TextView[] shown = new TextView[1];
        // Lays the list out on each pass, because findViewByPosition returns null for positions
        // that are not laid out. It then reads the R.id.ath text of the last item until it holds
        // the delivered message.
        SignedIn.until(() -> {
            Chats.layOut(messages);
            android.view.View last = messages.getLayoutManager().findViewByPosition(messages.getAdapter().getItemCount() - 1);
            shown[0] = last == null ? null : last.findViewById(R.id.ath);
            return shown[0] != null && shown[0].getText().toString().startsWith("Try these:");
        });
        TextView text = shown[0];

        // All links are tapped on the one message text view. Each is checked before the next, and
        // the helpers consume the intents it started so none leak into the next link.
        for (Object[] link : links) {
            tap(text, (String) link[0]);
            if (link[1] instanceof Integer) {
                // toMain replays the intents aimed at the main screen first, so the selected tab
                // reflects the link, and it returns the other screens started, which must be none.
                List<String> started = toMain(main);
                assertEquals((String) link[0], link[1], tabs.getSelectedTabPosition());
                assertEquals((String) link[0], List.of(), started);
            } else {
                // For a page, waits until its intent is started, whether the link starts it
                // directly or through the main screen.
                followedToMain(main, (Class<?>) link[1]);
            }
        }

    }

    /**
     * Ads of the main screen's popup slot (HelperBannerNavigator follows their links): each time
     * the screen comes back, the next ad shows, and its button opens its page or tab.
     */
    @Test
    public void eachAdLinkOpensItsPage() throws Exception {
        // Lia is whitelisted, so me_wallet reaches the verification intro as in the push test.
        Chats.signedIn("Lia", 1, JumpCodePushTest::whitelisted);
        // Order matters here. no_such_page comes after me_tab and expects the me tab, because a
        // code that names nothing leaves the selected tab as it was.
        Object[][] links = {
                {"me_setting_feedback", LikeNewFeedbacckActivity.class}, {"https://events.example.org/winter", MeetWebViewAActivity.class},
                {"invite", MeetNewSkinInviiteActivity.class}, {"moment:45", LikeNewMomentSquareeDetailActivity.class},
                {"me_wallet", LikeNewSkinRealAuthhIntroActivity.class}, {"video_cover_set", FunNewQuickVideoCCoverActivity.class},
                {"detail_page:78", FunNewSkinUserProofileActivity.class},
                {"chat_tab", MeetMainActtivity.messageTabIndex}, {"me_tab", MeetMainActtivity.meTabIndex}, {"no_such_page", MeetMainActtivity.meTabIndex},
        };
        for (int i = 0; i < links.length; i++) {
            // Holds one ad per link, numbered 40 + i, whose link is that row's code. They are all
            // held before the launch so the popup slot can show them in turn.
            HouseAds.hold(40 + i, 5, (String) links[i][0], 0, "png");
        }
        // Starts from the icon and returns the running main screen, where the popup ads show.
        ActivityController<MeetMainActtivity> main = Launch.main(Launch.fromIcon());
        TabLayout tabs = main.get().findViewById(ViewIds.tab_layout);
        // last keeps the ad dialog already handled, so the wait below accepts only a newer one.
        Dialog[] last = new Dialog[1];
        for (Object[] link : links) {
            // Waits for the latest dialog to be an AdPopupDialog that is showing and is not the
            // one handled on the previous row.
            SignedIn.until(() -> ShadowDialog.getLatestDialog() instanceof AdPopupDialog
                    && ShadowDialog.getLatestDialog() != last[0] && ShadowDialog.getLatestDialog().isShowing());
            last[0] = ShadowDialog.getLatestDialog();
            // The ad's button, which follows its link.
            last[0].findViewById(ViewIds.btn_ok).performClick();
            if (link[1] instanceof Integer) {
                assertEquals((String) link[0], List.of(), toMain(main));
                assertEquals((String) link[0], link[1], tabs.getSelectedTabPosition());
            } else {
                followedToMain(main, (Class<?>) link[1]);
            }
            // Pausing and resuming brings the screen back, so the next held ad can show. The idle
            // runs the work posted on resume.
            main.pause().resume();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The servers list the user for the redeem entrance (the configuration pair exchange_whitelist). */
    static void whitelisted(int userId) {
        BackendState state = LocalBackend.get().state;
        // The write holds the state's lock, so it does not interleave with other code that locks
        // the same object.
        synchronized (state) {
            // Map.put replaces the value, so only the latest user id passed here is listed.
            state.configPairs.put("exchange_whitelist", String.valueOf(userId));
        }
    }

    private static String jump(String code) {
        // For example, jump("invite") gives {"event":"1000","opt_code":"invite","content_id":"5"}.
        return "{\"event\":\"1000\",\"opt_code\":\"" + code + "\",\"content_id\":\"5\"}";
    }

    private static String push(String event) {
        // For example, push("107") gives {"event":"107","content_id":"5"}, a push that has no jump
        // code.
        return "{\"event\":\"" + event + "\",\"content_id\":\"5\"}";
    }

    /** Taps the link of this text in the assistant's message. */
    private static void tap(TextView text, String link) {
        Spanned shown = (Spanned) text.getText();
        for (ClickableSpan span : shown.getSpans(0, shown.length(), ClickableSpan.class)) {
            // Compares the exact text each clickable span covers with the link, and clicks the
            // first span that matches.
            if (link.contentEquals(shown.subSequence(shown.getSpanStart(span), shown.getSpanEnd(span)))) {
                span.onClick(text);
                // Idles so the work the click posted runs before the caller looks for started
                // intents.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // A link with no matching span fails the test here and is not skipped.
        throw new AssertionError("no link " + link);
    }

    /** Hands each main-screen intent started to the main screen (see followedToMain); the other screens started. */
    private static List<String> toMain(ActivityController<MeetMainActtivity> main) {
        List<String> started = new ArrayList<>();
        // Drains every intent started so far; the loop ends at the first null.
        for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (intent.getComponent().getClassName().equals(MeetMainActtivity.class.getName())) {
                ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo;
                // Only a singleTask main screen would get the intent as a new intent, so the
                // manifest's launch mode is checked before replaying it.
                assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, info.launchMode);
                // Delivers the intent to the running main screen as the system would, then idles
                // so the screen acts on it before the next intent is pulled.
                main.newIntent(intent);
                shadowOf(Looper.getMainLooper()).idle();
            } else {
                // Other screens are recorded by class name. An empty list means the link only
                // changed the main screen.
                started.add(intent.getComponent().getClassName());
            }
        }
        return started;
    }

    /**
     * The page a link opened: directly, or through the main screen, which the system hands the
     * intent to as a new intent since it is singleTask and already runs.
     */
    private static Intent followedToMain(ActivityController<MeetMainActtivity> main, Class<?> page) {
        List<String> started = new ArrayList<>();
        Intent[] found = new Intent[1];
        SignedIn.until(() -> {
            // The found[0] == null check stops pulling as soon as the page is found, so intents
            // started after it stay queued.
            for (Intent intent; found[0] == null && (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                // Every class seen is kept for the failure message below.
                started.add(intent.getComponent().getClassName());
                if (intent.getComponent().getClassName().equals(page.getName())) {
                    found[0] = intent;
                } else if (intent.getComponent().getClassName().equals(MeetMainActtivity.class.getName())) {
                    ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo;
                    assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, info.launchMode);
                    // The intent is replayed on the running main screen, and the page it then
                    // starts is looked for on a later pass of until.
                    main.newIntent(intent);
                }
            }
            return found[0] != null;
        });
        // The found intent must resolve in the manifest, or the page could not open in the app.
        assertNotNull(page + " after " + started, RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(found[0], 0));
        return found[0];
    }

    /** The main screen the push opened, shown; the tab it shows. */
    private static int tabShown(String push) {
        ActivityController<MeetMainActtivity> main = Launch.main(Launch.fromPush(push));
        // Idles so the main screen finishes handling the push before its tab is read.
        shadowOf(Looper.getMainLooper()).idle();
        TabLayout tabs = main.get().findViewById(ViewIds.tab_layout);
        int shown = tabs.getSelectedTabPosition();
        // Destroyed after reading, so the next row builds a new main screen.
        main.pause().stop().destroy();
        return shown;
    }

    /** The intent of the page the main screen opened for the push, when it is of this class (and the app declares it). */
    @SuppressWarnings("unchecked")
    private static Intent opened(String push, Object page) {
        ActivityController<MeetMainActtivity> main = Launch.main(Launch.fromPush(push));
        // page arrives as Object from the rows of the tables, hence the unchecked cast to an
        // activity class.
        Intent intent = SignedIn.next((Class<? extends Activity>) page);
        // The intent must resolve to an activity the manifest declares.
        assertNotNull("not in the manifest: " + page, RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0));
        // Tears the main screen down after its started intent is taken, so the next payload gets a
        // new one.
        main.pause().stop().destroy();
        return intent;
    }
}
