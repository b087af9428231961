/*
 * Checks the Messages tab's greeters list and the like-back button. Two users like the signed-in
 * user on the local backend before the main screen opens. The test opens the greeters sub-tab and
 * waits until both names show in rv_like_list. It then taps the like-back button on one card and
 * checks that the server records the friendship and that the chat with that user starts. That card
 * leaves the list, while the other card stays and that user does not become a friend.
 */
package app.chat.call;

import static app.home.listeners.BrowseRecommendedUsersTest.cardOf;
import static app.home.listeners.BrowseRecommendedUsersTest.layOut;
import static app.home.listeners.BrowseRecommendedUsersTest.otherUser;
import static app.home.listeners.BrowseRecommendedUsersTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.funme.lite.R;
import com.google.android.material.tabs.TabLayout;
import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity;
import com.melvalia.xmeet.main.ui.activity.MeetMainActtivity;
import com.melvalia.xmeet.testing.AppTestRunner;
import com.melvalia.xmeet.testing.SignedIn;

import app.res2.ViewIds;

import localserver.BackendState;
import localserver.LocalBackend;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * C5: the Messages tab's "greeters" list shows who liked me; liking one back makes us friends and
 * opens the chat with that user.
 */
@RunWith(AppTestRunner.class)
public class WhoLikedMeTest {
    @Test
    public void whoLikedMeIsListedAndLikingBackMakesFriends() {
        BackendState state = LocalBackend.get().state;
        int lena = otherUser("Lena", 1, "1998-05-20");
        int mira = otherUser("Mira", 1, "1997-01-09");
        int me = SignedIn.user("Tom", 0);
        // Both likes are stored before the main screen is created, so the list it loads already
        // holds them.
        state.like(lena, me);
        state.like(mira, me);

        MeetMainActtivity main = SignedIn.mainScreen();
        View root = main.getWindow().getDecorView();
        TabLayout tabs = main.findViewById(ViewIds.tab_layout);
        // Selects the Messages tab by clicking its tab view, as a user would, rather than setting
        // the page directly.
        tabs.getTabAt(MeetMainActtivity.messageTabIndex).view.performClick();
        main.findViewById(ViewIds.tab_greeters).performClick();
        SignedIn.until(() -> {
            // Lays the screen out again on each check so that the list binds its rows; withText
            // only finds views that are shown.
            layOut(root);
            View shown = main.findViewById(ViewIds.rv_like_list);
            return shown != null && withText(shown, "Lena") != null && withText(shown, "Mira") != null;
        });
        // Kept so that the later check can look for the removed card in this same list view.
        View list = main.findViewById(ViewIds.rv_like_list);

        cardOf(withText(list, "Lena")).findViewById(R.id.ve).performClick();
        SignedIn.until(() -> state.isFriend(me, lena));
        Intent chat = SignedIn.next(MeetNewSkinChaatActivity.class);
        // The chat intent carries the peer's numeric id as a string.
        assertEquals(String.valueOf(lena), chat.getStringExtra("key_user_id"));
        SignedIn.until(() -> {
            layOut(root);
            // Passes once no shown row in the list carries this name.
            return withText(list, "Lena") == null;
        });
        assertNotNull(withText(list, "Mira"));
        assertTrue(!state.isFriend(me, mira));
    }
}
