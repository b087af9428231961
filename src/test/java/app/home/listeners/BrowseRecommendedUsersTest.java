/*
 * Tests recommended-user cards on the main screen against the local backend. Each test registers
 * other users through otherUser, sets profile fields on the server state before signing in, and
 * waits with shown until a card with the name appears. It then checks the card's views or taps its
 * heart. The public static helpers otherUser, layOut, withText and cardOf are also imported by the
 * other UI tests. They share one way of finding views: lay out the decor view at 1080 by 1920,
 * search depth-first for shown text, and walk up from it to the row.
 */
package app.home.listeners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.funme.lite.R;
import com.melvalia.xmeet.main.ui.activity.MeetMainActtivity;
import com.melvalia.xmeet.profile.ui.FunNewSkinUserProofileActivity;
import com.melvalia.xmeet.testing.AppTestRunner;
import com.melvalia.xmeet.testing.SignedIn;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;

import localserver.BackendState;
import localserver.LocalBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * C1: the Recommend tab lists the users the server holds, each card with when its user was last
 * active and the mark of a video cover; the heart on a card reaches the server. A user whose mood
 * is busy refuses the greeting, and that user's profile shows its greeting tip.
 */
@RunWith(AppTestRunner.class)
public class BrowseRecommendedUsersTest {
    @Test
    public void recommendedUsersShowAndAHeartMakesThemFriends() {
        int lena = otherUser("Lena", 1, "1998-05-20");
        // Set on the server before sign-in, so the card is built with the video cover mark,
        // R.id.yu, visible.
        LocalBackend.get().state.user(lena).profile.put("video_cover", "/covers/lena.mp4");
        int me = SignedIn.user("Tom", 0);

        View card = cardOf(shown(SignedIn.mainScreen(), "Lena"));
        assertEquals("1 minute ago", ((TextView) card.findViewById(R.id.aom)).getText().toString());
        assertEquals(View.VISIBLE, card.findViewById(R.id.yu).getVisibility());
        // The heart on the card; the loop waits until the server records the friendship.
        card.findViewById(R.id.ru).performClick();
        SignedIn.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return LocalBackend.get().state.isFriend(me, lena);
        });
        // The friendship holds in both directions.
        assertTrue(LocalBackend.get().state.isFriend(lena, me));
    }

    @Test
    public void aUserLastActiveTwoAndAHalfHoursAgoShowsTwoHoursAgo() {
        int nadia = otherUser("Nadia", 1, "1998-07-02");
        // 150 × 60 × 1000 = 9,000,000 ms, or 2.5 hours; the card shows 2 hours ago, so the partial
        // hour is dropped.
        LocalBackend.get().state.user(nadia).lastActiveAt = System.currentTimeMillis() - 150 * 60 * 1000L;
        SignedIn.user("Tom", 0);

        View card = cardOf(shown(SignedIn.mainScreen(), "Nadia"));
        assertEquals("2 hours ago", ((TextView) card.findViewById(R.id.aom)).getText().toString());
    }

    @Test
    public void aBusyUserRefusesTheGreetingAndTheProfileShowsTheGreetingTip() {
        int mira = otherUser("Mira", 1, "1997-01-09");
        // A busy mood makes the heart show the refusal toast instead of making a friendship.
        LocalBackend.get().state.user(mira).profile.put("today_mood", "busy");
        int me = SignedIn.user("Tom", 0);

        View card = cardOf(shown(SignedIn.mainScreen(), "Mira"));
        card.findViewById(R.id.ru).performClick();
        SignedIn.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return ShadowToast.showedToast("This user is busy and not taking new chats right now.");
        });
        // The refused greeting left no friendship on the server.
        assertFalse(LocalBackend.get().state.isFriend(me, mira));

        card.performClick();
        Intent open = SignedIn.next(FunNewSkinUserProofileActivity.class);
        Robolectric.buildActivity(FunNewSkinUserProofileActivity.class, open).setup().visible();
        SignedIn.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // The profile screen's greeting tip is found as the latest popup window, and it must
            // be showing and hold the tip text.
            PopupWindow tip = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return tip != null && tip.isShowing() && withText(tip.getContentView(), "Tap here to greet and start a chat") != null;
        });
    }

    /** The main screen's Recommend tab once it shows a card with this name; returns that name's view. */
    public static TextView shown(MeetMainActtivity main, String name) {
        View root = main.getWindow().getDecorView();
        // Lays out again on every check because rows only appear after a layout pass.
        SignedIn.until(() -> {
            layOut(root);
            return withText(root, name) != null;
        });
        return withText(root, name);
    }

    /** A registered user of the server, as another person would have made it. */
    public static int otherUser(String name, int gender, String birthday) {
        BackendState state = LocalBackend.get().state;
        Map<String, Object> profile = new LinkedHashMap<>();
        profile.put("nick_name", name);
        profile.put("gender", gender);
        profile.put("birthday", birthday);
        // The phone number is derived from the name's hash, so one name always gives the same
        // number and distinct names normally give distinct accounts; returns the new user's id.
        return state.register(state.createAccount("mobile", "+4917711" + Math.abs(name.hashCode())), profile).userId;
    }

    public static void layOut(View root) {
        // Exact 1080 by 1920 specs give the tree a fixed size, so lists create their rows and
        // isShown checks see attached views.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** The shown TextView under root with this text, or null. */
    public static TextView withText(View root, String text) {
        // contentEquals compares against any CharSequence, such as a styled text; isShown also
        // requires every ancestor to be visible.
        if (root instanceof TextView && root.isShown() && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            // Depth-first in child order, so the first match in the tree wins.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The list row (a child of the RecyclerView) holding this view. */
    public static View cardOf(View view) {
        View row = view;
        // The view must lie inside a RecyclerView, or the walk passes the top of the view tree.
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        assertNotNull(row);
        return row;
    }
}
