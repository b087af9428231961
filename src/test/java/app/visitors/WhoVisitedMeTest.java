package app.visitors;

import static app.home.listeners.BrowseRecommendedUsersTest.cardOf;
import static app.home.listeners.BrowseRecommendedUsersTest.layOut;
import static app.home.listeners.BrowseRecommendedUsersTest.otherUser;
import static app.home.listeners.BrowseRecommendedUsersTest.withText;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.funme.lite.R;
import com.google.android.material.tabs.TabLayout;
import com.melvalia.xmeet.bean.MeetUserShoowInfo;
import com.melvalia.xmeet.chat.ChatTextTest;
import com.melvalia.xmeet.main.ui.activity.MeetMainActtivity;
import com.melvalia.xmeet.profile.ui.FunNewSkinUserProofileActivity;
import com.melvalia.xmeet.sub.activity.LikeNewSkinSubbsActivity;
import com.melvalia.xmeet.testing.AppTestRunner;
import com.melvalia.xmeet.testing.SignedIn;
import com.melvalia.xmeet.wsm.FunNewSkinWhoSeeMeDDetailsActivity;

import app.res2.ViewIds;

import localserver.BackendState;
import localserver.LocalBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/**
 * C6: users who opened my profile show on the Messages tab: its viewers page with the unread mark
 * (read once the page is chosen), and the who-see-me row of the conversation list, which opens
 * their details screen. Opening one asks a user without VIP to subscribe, and opens the profile
 * for a VIP user, which is a visit in turn.
 */
@RunWith(AppTestRunner.class)
public class WhoVisitedMeTest {
    private static final String VIP_TO_SEE = "Become VIP to see who";

    @Test
    public void visitorsAreListedAndOpeningOneAsksForVip() {
        BackendState state = LocalBackend.get().state;
        int lena = otherUser("Lena", 1, "1998-05-20");
        int mira = otherUser("Mira", 1, "1997-01-09");
        int me = ChatTextTest.startedAndSignedIn("Tom");
        // What the server records when Lena's and Mira's apps open Tom's profile.
        state.visit(lena, me);
        state.visit(mira, me);

        MeetMainActtivity main = SignedIn.mainScreen();
        messagesTab(main);
        // The who-see-me row on top of the conversation list counts them and opens their details.
        SignedIn.until(() -> {
            layOut(main.getWindow().getDecorView());
            return withText(main.findViewById(ViewIds.rv_message_list), "See who visited me") != null;
        });
        View chats = main.findViewById(ViewIds.rv_message_list);
        assertEquals("2", ((TextView) cardOf(withText(chats, "See who visited me")).findViewById(R.id.who_see_me_count)).getText().toString());
        SignedIn.tap(chats, "See who visited me");
        FunNewSkinWhoSeeMeDDetailsActivity details = Robolectric.buildActivity(FunNewSkinWhoSeeMeDDetailsActivity.class,
                SignedIn.next(FunNewSkinWhoSeeMeDDetailsActivity.class)).setup().visible().get();
        // Without VIP each visitor shows blurred, with the offer in place of the name.
        View detailsList = shown(details, VIP_TO_SEE, 2);
        cardOf(withText(detailsList, VIP_TO_SEE)).performClick();
        assertEquals(16, SignedIn.next(LikeNewSkinSubbsActivity.class).getIntExtra("extra_entrance", 0));

        main.findViewById(ViewIds.tab_viewers).performClick();
        View list = shown(main, VIP_TO_SEE, 2);
        SignedIn.until(() -> state.unreadVisits(me) == 0);
        cardOf(withText(list, VIP_TO_SEE)).performClick();
        assertEquals(16, SignedIn.next(LikeNewSkinSubbsActivity.class).getIntExtra("extra_entrance", 0));
    }

    @Test
    public void aVipUserOpensTheVisitorsProfile() {
        BackendState state = LocalBackend.get().state;
        int lena = otherUser("Lena", 1, "1998-05-20");
        int me = ChatTextTest.startedAndSignedIn("Tom");
        state.setVipUntil(me, System.currentTimeMillis() + 86_400_000L);
        state.visit(lena, me);

        MeetMainActtivity main = SignedIn.mainScreen();
        messagesTab(main);
        main.findViewById(ViewIds.tab_viewers).performClick();
        View list = shown(main, "Lena", 1);
        cardOf(withText(list, "Lena")).performClick();
        Intent profile = SignedIn.next(FunNewSkinUserProofileActivity.class);
        assertEquals(lena, ((MeetUserShoowInfo) profile.getSerializableExtra("CURRENT_ITEM")).getUserId());
        // Tom's opening of Lena's profile is in turn a visit on Lena's list.
        Robolectric.buildActivity(FunNewSkinUserProofileActivity.class, profile).setup();
        SignedIn.until(() -> state.visitorsOf(lena).stream().anyMatch(visit -> visit.getKey() == me));
    }

    /** The Messages tab, once its viewers page's unread mark shows. */
    private static void messagesTab(MeetMainActtivity main) {
        TabLayout tabs = main.findViewById(ViewIds.tab_layout);
        tabs.getTabAt(MeetMainActtivity.messageTabIndex).view.performClick();
        SignedIn.until(() -> main.findViewById(ViewIds.icon_red_dot_viewers).getVisibility() == View.VISIBLE);
    }

    /** The screen's visitor list once it holds this many rows and one shows the text. */
    private static View shown(Activity screen, String text, int rows) {
        SignedIn.until(() -> {
            layOut(screen.getWindow().getDecorView());
            RecyclerView list = screen.findViewById(ViewIds.xr_list);
            return list != null && list.getAdapter().getItemCount() == rows && withText(list, text) != null;
        });
        return screen.findViewById(ViewIds.xr_list);
    }
}
