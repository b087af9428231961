package app.home.listeners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.funme.lite.R;
import com.google.android.material.tabs.TabLayout;
import com.melvalia.xmeet.main.ui.activity.MeetMainActtivity;
import com.melvalia.xmeet.realauth.LikeNewSkinRealAuthhIntroActivity;
import com.melvalia.xmeet.testing.AppTestRunner;
import com.melvalia.xmeet.testing.Chats;
import com.melvalia.xmeet.testing.Launch;
import com.melvalia.xmeet.testing.SignedIn;

import app.res2.ViewIds;

import com.tencent.imsdk.message.TextElement;

import java.time.Duration;
import java.util.List;

import localserver.BackendState;
import localserver.LocalBackend;
import localserver.ShellRoutes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * N6: the redeem entrance follows the servers' switch (the configuration pair
 * "exchange_whitelist", /config/pair/{key}): a woman not on the list sees neither her earnings box
 * nor her settings on the Me tab; once the servers list her, her next start shows both, and the
 * box leads her to verify herself first.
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

    /** The Me tab, opened as the user taps it; its view. */
    private static View meTab(MeetMainActtivity main) {
        TabLayout tabs = main.findViewById(ViewIds.tab_layout);
        tabs.getTabAt(MeetMainActtivity.meTabIndex).view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main.getMeFragment().requireView();
    }
}
