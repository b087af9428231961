package app.home.listeners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.funme.lite.R;
import com.google.android.material.tabs.TabLayout;
import com.melvalia.xmeet.main.ui.activity.MeetMainActtivity;
import com.melvalia.xmeet.profile.ui.FunNewSkinUserProofileActivity;
import com.melvalia.xmeet.realauth.LikeNewSkinRealAuthhIntroActivity;
import com.melvalia.xmeet.testing.AppTestRunner;
import com.melvalia.xmeet.testing.Chats;
import com.melvalia.xmeet.testing.Launch;
import com.melvalia.xmeet.testing.Pace;
import com.melvalia.xmeet.testing.SignedIn;

import app.res2.ViewIds;

import com.tencent.imsdk.message.TextElement;

import java.time.Duration;
import java.util.List;

import localserver.BackendState;
import localserver.LocalBackend;
import localserver.ShellRoutes;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * N6: the redeem entrance follows the servers' switch (the configuration pair
 * "exchange_whitelist", /config/pair/{key}): a woman not on the list sees neither her earnings box
 * nor her settings on the Me tab; once the servers list her, her next start shows both, and the
 * box leads her to verify herself first. A version the servers hold under review shows the app in
 * audit mode.
 */
@RunWith(AppTestRunner.class)
public class RedeemEntranceFlagTest {
    @Test
    public void theWhitelistOpensTheRedeemEntrance() {
        BackendState state = LocalBackend.get().state;
        synchronized (state) {
            state.configPairs.put("exchange_whitelist", "99999");
        }
        int me = SignedIn.user("Mia", 1);
        ActivityController<MeetMainActtivity> main = Launch.main(Launch.fromIcon());
        View me1 = meTab(main.get());
        assertEquals(View.GONE, me1.findViewById(R.id.fl_box).getVisibility());
        assertEquals(View.GONE, me1.findViewById(R.id.ll_female_set).getVisibility());
        main.pause().stop().destroy();

        synchronized (state) {
            state.configPairs.put("exchange_whitelist", "99999," + me);
        }
        main = Launch.main(Launch.fromIcon());
        View me2 = meTab(main.get());
        SignedIn.until(() -> me2.findViewById(R.id.fl_box).getVisibility() == View.VISIBLE
                && me2.findViewById(R.id.ll_female_set).getVisibility() == View.VISIBLE);
        me2.findViewById(R.id.fl_box).performClick();
        SignedIn.next(LikeNewSkinRealAuthhIntroActivity.class);
    }

    /** An id on the list that holds hers as a part ("1" + her id + "0") does not list her. */
    @Test
    public void anIdThatHoldsHersDoesNotListHer() {
        int me = SignedIn.user("Nora", 1);
        synchronized (LocalBackend.get().state) {
            LocalBackend.get().state.configPairs.put("exchange_whitelist", "1" + me + "0");
        }
        for (int start = 0; start < 2; start++) {
            ActivityController<MeetMainActtivity> main = Launch.main(Launch.fromIcon());
            View tab = meTab(main.get());
            SignedIn.settled();
            assertEquals(View.GONE, tab.findViewById(R.id.ll_female_set).getVisibility());
            main.pause().stop().destroy();
        }
    }

    /**
     * The greeting a man sends with the heart on a Recommend card is one of the servers' texts for
     * men (the copywriter male_quick_text, /config/copywriter/{name}), never one for women.
     */
    @Test
    public void theGreetingIsOneOfTheCopywritersTexts() {
        List<String> forMen = List.of("Hello there, nice smile!", "Hi! How is your day going?");
        synchronized (ShellRoutes.shell()) {
            ShellRoutes.shell().copywriters.put("male_quick_text", forMen);
            ShellRoutes.shell().copywriters.put("female_quick_text", List.of("Hey you, what's up?"));
        }
        Chats.OtherDevice lena = new Chats.OtherDevice(BrowseRecommendedUsersTest.otherUser("Lena", 1, "1998-05-20"));
        Chats.OtherDevice ella = new Chats.OtherDevice(BrowseRecommendedUsersTest.otherUser("Ella", 1, "1997-02-11"));
        Chats.signedIn("Tom", 0);
        MeetMainActtivity main = Robolectric.buildActivity(MeetMainActtivity.class).setup().visible().get();
        for (Chats.OtherDevice her : List.of(lena, ella)) {
            String name = her == lena ? "Lena" : "Ella";
            BrowseRecommendedUsersTest.cardOf(BrowseRecommendedUsersTest.shown(main, name)).findViewById(R.id.ru).performClick();
            SignedIn.until(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
                return !her.received.isEmpty();
            });
            String greeting = ((TextElement) her.received.get(0).getElements().get(0)).getTextContent();
            assertTrue(greeting, forMen.contains(greeting));
        }
    }

    /**
     * Audit mode: the servers' review list of app versions (the configuration pair audit_versions,
     * read at the program's start) names this version, and the sign-in on the login page keeps it:
     * a profile opened from a Recommend card keeps the bio the servers hold to itself, and the
     * Square tab offers neither Nearby nor New.
     */
    @Test
    @AppTestRunner.ServerConfig("audit_versions=7,1")
    public void aVersionUnderReviewHidesWhatAuditModeHides() throws InterruptedException {
        int lena = BrowseRecommendedUsersTest.otherUser("Lena", 1, "1997-03-08");
        BackendState state = LocalBackend.get().state;
        synchronized (state) {
            state.user(lena).profile.put("introduction", "Hiking on Sundays");
        }
        SignedIn.user("Tom", 0);
        MeetMainActtivity main = SignedIn.mainScreen();
        Pace.tap(BrowseRecommendedUsersTest.cardOf(BrowseRecommendedUsersTest.shown(main, "Lena")));
        FunNewSkinUserProofileActivity profile = SignedIn.open(FunNewSkinUserProofileActivity.class);
        SignedIn.until(() -> "Lena".contentEquals(((TextView) profile.findViewById(R.id.tv_name)).getText()));
        assertEquals(View.GONE, profile.findViewById(R.id.ll_signature).getVisibility());

        ((TabLayout) main.findViewById(ViewIds.tab_layout)).getTabAt(MeetMainActtivity.squareTabIndex).view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, main.findViewById(ViewIds.tab_nearly).getVisibility());
        assertEquals(View.GONE, main.findViewById(ViewIds.tab_new).getVisibility());
    }

    /** The review list stays with the test that set it (the servers' state is the class's). */
    @After
    public void noVersionUnderReview() {
        synchronized (LocalBackend.get().state) {
            LocalBackend.get().state.configPairs.remove("audit_versions");
        }
    }

    /** The Me tab, opened as the user taps it; its view. */
    private static View meTab(MeetMainActtivity main) {
        TabLayout tabs = main.findViewById(ViewIds.tab_layout);
        tabs.getTabAt(MeetMainActtivity.meTabIndex).view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main.getMeFragment().requireView();
    }
}
