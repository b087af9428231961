/*
 * Covers the Recommend tab's Nearby box. leaveOnly marks every other server user as passed, so
 * only the users the test names can be recommended. openNearbyBox taps the box and its open
 * button. waitForStarted then runs the looper clock through the unbox animation until
 * UserListActivity is started. Robolectric only records started intents, so each test builds that
 * activity itself from the recorded intent and checks its list, its profile navigation, or its
 * state after recreation. With no one left to recommend, opening the box shows a toast instead.
 */
package app.filter.listener;

import static app.home.listeners.BrowseRecommendedUsersTest.cardOf;
import static app.home.listeners.BrowseRecommendedUsersTest.layOut;
import static app.home.listeners.BrowseRecommendedUsersTest.otherUser;
import static app.home.listeners.BrowseRecommendedUsersTest.withText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.funme.lite.R;
import com.melvalia.xmeet.bean.MeetUserShoowInfo;
import com.melvalia.xmeet.chat.ChatTextTest;
import com.melvalia.xmeet.main.ui.activity.MeetMainActtivity;
import com.melvalia.xmeet.profile.ui.FunNewSkinUserProofileActivity;
import com.melvalia.xmeet.testing.AppTestRunner;
import com.melvalia.xmeet.testing.SignedIn;

import app.res2.ViewIds;

import localserver.BackendState;
import localserver.LocalBackend;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * C3: the Recommend tab's Nearby box shows the users the server picks; opening it gathers the
 * recommended users into UserListActivity, where a user opens that user's profile. With no one to
 * find, opening the box says so.
 */
@RunWith(AppTestRunner.class)
public class RecommendBoxTest {
    @Test
    public void openingTheNearboxBoxListsTheRecommendedUsersAndOpensAProfile() {
        int lena = otherUser("Lena", 1, "1998-05-20");
        int mira = otherUser("Mira", 1, "1997-01-09");
        // startedAndSignedIn gives the signed-in user's id, which leaveOnly needs in order to skip
        // that user.
        leaveOnly(ChatTextTest.startedAndSignedIn("Tom"), lena, mira);
        View root = openNearbyBox();

        Intent opened = waitForStarted(UserListActivity.class);
        // The list screen is opened with type 2.
        assertEquals(2, opened.getIntExtra("type", 0));
        // Built by hand because the started intent is only recorded, not launched.
        UserListActivity list = Robolectric.buildActivity(UserListActivity.class, opened).setup().visible().get();
        // The header counts the two users that leaveOnly left.
        assertEquals("2 people found", ((TextView) list.findViewById(ViewIds.tv_user)).getText().toString());
        View listRoot = list.getWindow().getDecorView();
        SignedIn.until(() -> {
            layOut(listRoot);
            return withText(listRoot, "Lena") != null && withText(listRoot, "Mira") != null;
        });

        cardOf(withText(listRoot, "Lena")).performClick();
        Intent profile = SignedIn.next(FunNewSkinUserProofileActivity.class);
        assertEquals(lena, ((MeetUserShoowInfo) profile.getSerializableExtra("CURRENT_ITEM")).getUserId());
        // The main screen is still shown underneath after the profile opens.
        assertEquals(View.VISIBLE, root.getVisibility());
    }

    @Test
    public void theUserListRecreatedShowsOneListOfTheSameUsers() {
        int lena = otherUser("Lena", 1, "1998-05-20");
        leaveOnly(ChatTextTest.startedAndSignedIn("Tom"), lena);
        openNearbyBox();

        Intent opened = waitForStarted(UserListActivity.class);
        ActivityController<UserListActivity> screen = Robolectric.buildActivity(UserListActivity.class, opened).setup().visible();
        // Recreation restores fragments from saved state; the count of 1 fails if the activity
        // also adds a fresh RecommendFragment on top of the restored one.
        screen.recreate();
        UserListActivity list = screen.get();
        assertEquals(1, list.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof RecommendFragment).count());
        View listRoot = list.getWindow().getDecorView();
        SignedIn.until(() -> {
            layOut(listRoot);
            return withText(listRoot, "Lena") != null;
        });
    }

    @Test
    public void withNoOneToFindOpeningTheBoxSaysSo() {
        // This user exists but is passed by leaveOnly, which is given no ids to leave, so nothing
        // is left to recommend.
        otherUser("Nora", 1, "1999-03-14");
        leaveOnly(ChatTextTest.startedAndSignedIn("Tom"));
        openNearbyBox();
        SignedIn.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return ShadowToast.showedToast("No one found this time. Try again later.");
        });
    }

    /** Tom has passed every other user the server holds but these, so only they are left to recommend. */
    private static void leaveOnly(int me, Integer... left) {
        BackendState state = LocalBackend.get().state;
        for (BackendState.User user : state.users()) {
            // With no ids in left, every user other than me is passed.
            if (user.userId != me && !java.util.Arrays.asList(left).contains(user.userId)) state.pass(me, user.userId);
        }
    }

    /** The main screen's Nearby box tab, and a tap on its open button; returns the main screen's root. */
    private static View openNearbyBox() {
        MeetMainActtivity main = SignedIn.mainScreen();
        View root = main.getWindow().getDecorView();
        // Opens the box tab, and the loop below waits until its open button is shown.
        main.findViewById(R.id.ll_nearby_box).performClick();
        SignedIn.until(() -> {
            // Advancing the paused looper clock by 100 ms each round lets delayed posts and
            // animations run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            layOut(root);
            return withText(root, "Open the Nearby box") != null;
        });
        SignedIn.tap(root, "Open the Nearby box");
        return root;
    }

    /** Lets the app's clock run (the unbox animation plays first) until it starts this screen. */
    private static Intent waitForStarted(Class<?> screen) {
        // A one-element array, because the lambda cannot assign a local variable.
        Intent[] found = new Intent[1];
        SignedIn.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next;
            // Drains every recorded start each round and keeps the last one for the screen; starts
            // of other screens are thrown away.
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (screen.getName().equals(next.getComponent().getClassName())) found[0] = next;
            }
            return found[0] != null;
        });
        return found[0];
    }
}
