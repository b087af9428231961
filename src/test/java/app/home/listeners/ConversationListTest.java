/*
 * Robolectric tests drive the Messages list of the main screen against a local backend and IM
 * relay. Each test signs a user in, has another user deliver messages, reads rows back out of the
 * list's RecyclerView, and then checks the backend's blacklist or friendship state after a row
 * action. Row actions such as Block, Pin and Delete do not run at once, so each tap is followed by
 * idling the main looper for 600 ms before a dialog or the list is inspected. Writes to the server
 * land asynchronously, so the tests poll with the Chats and SignedIn helpers instead of asserting
 * straight away.
 */
package app.home.listeners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.funme.lite.R;
import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity;
import com.melvalia.xmeet.main.ui.activity.MeetMainActtivity;
import com.melvalia.xmeet.mvpframework.view.xrecyclerview.FunmeSwippeItem;
import com.melvalia.xmeet.profile.ui.FunNewSkinUserProofileActivity;
import com.melvalia.xmeet.testing.AppTestRunner;
import com.melvalia.xmeet.testing.Chats;
import com.melvalia.xmeet.testing.Pace;
import com.melvalia.xmeet.testing.SignedIn;

import app.res2.ViewIds;

import java.time.Duration;
import java.util.Collections;

import localserver.LocalBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * D1: a message another user sent shows in the Messages tab's list with its unread count; the
 * main screen opened again reads its cached list back; the row's Block asks to block the user and
 * its OK puts the user on the server's blacklist, and the user's profile then opens no chat with
 * them. A row swiped left shows its actions: Pin puts
 * its chat at the top of the list, Delete takes its chat off the list and ends the friendship on
 * the server (/friends/delete).
 */
@RunWith(AppTestRunner.class)
public class ConversationListTest {
    @Test
    public void aMessageFromAnotherUserShowsWithItsUnreadCount() {
        int me = Chats.signedIn("Lena", 0);
        int other = Chats.otherUser("Marco", 1);
        Chats.deliver(other, me, "Hi Lena, how are you?");

        RecyclerView list = Chats.messagesTab().findViewById(ViewIds.rv_message_list);
        // With one delivered message the list holds exactly one conversation, so position 0 is its
        // row.
        android.view.View row = list.getLayoutManager().findViewByPosition(0);
        assertEquals("Marco", ((TextView) row.findViewById(R.id.ato)).getText().toString());
        assertEquals("Hi Lena, how are you?", ((TextView) row.findViewById(R.id.aha)).getText().toString());
        // One delivered message gives an unread count of "1".
        assertEquals("1", ((TextView) row.findViewById(R.id.auz)).getText().toString());
    }

    @Test
    public void aMessageWithTheSameLinkTwiceShowsAllItsText() {
        int me = Chats.signedIn("Lena", 0);
        int other = Chats.otherUser("Marco", 1);
        Chats.deliver(other, me, "Hi :> tap <text=\"Gems\",app=\"pay_page\"> now or <text=\"Gems\",app=\"pay_page\"> later");

        RecyclerView list = Chats.messagesTab().findViewById(ViewIds.rv_message_list);
        android.view.View row = list.getLayoutManager().findViewByPosition(0);
        // Both identical tags collapse to their text "Gems", while ":>" stays as typed because it
        // does not form a tag; a single dropped or duplicated occurrence would break this string.
        assertEquals("Hi :> tap Gems now or Gems later", ((TextView) row.findViewById(R.id.aha)).getText().toString());
    }

    @Test
    public void theListReadsBackOnTheNextStartAndItsBlockBlocksTheUser() {
        int me = Chats.signedIn("Lena", 0);
        int other = Chats.otherUser("Marco", 1);
        Chats.deliver(other, me, "Hi Lena");
        // This first main screen fills the list; no message is delivered before the second start
        // at the next line, so the row Block is tapped on there must come from what this one left
        // behind.
        Chats.messagesTab();

        MeetMainActtivity again = Chats.messagesTab();
        SignedIn.tap(again.findViewById(ViewIds.rv_message_list), "Block");
        // The Block action runs after a delay; without this idle, getLatestDialog would not yet
        // return its confirmation.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(again.getString(R.string.conversation_block_confirm),
                ((TextView) confirm.findViewById(ViewIds.tv_message)).getText().toString());
        confirm.findViewById(ViewIds.btn_ok).performClick();
        // The block reaches the server asynchronously, so the blacklist is read only after waiting
        // for it.
        Chats.untilBlocked(me, other);
        // A singleton means the blacklist holds the other user and nobody else.
        assertEquals(Collections.singleton(other), LocalBackend.get().state.blacklists.get(me));
    }

    /** A user blocked from the list gets no chat from their profile's Chat: the app says so. */
    @Test
    public void aUserBlockedFromTheListCannotBeChattedFromTheirProfile() throws InterruptedException {
        int me = Chats.signedIn("Lena", 0);
        int other = Chats.otherUser("Dario", 1);
        Chats.deliver(other, me, "Hi Lena, Dario here");
        MeetMainActtivity main = Chats.messagesTab();
        SignedIn.tap(main.findViewById(ViewIds.rv_message_list), "Block");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        ShadowDialog.getLatestDialog().findViewById(ViewIds.btn_ok).performClick();
        Chats.untilBlocked(me, other);

        MeetMainActtivity again = Robolectric.buildActivity(MeetMainActtivity.class).setup().get();
        Pace.tap(BrowseRecommendedUsersTest.cardOf(BrowseRecommendedUsersTest.shown(again, "Dario")));
        // SignedIn.next returns the intent the card tap started, so the profile built from it is
        // Dario's.
        FunNewSkinUserProofileActivity profile = Robolectric.buildActivity(FunNewSkinUserProofileActivity.class,
                SignedIn.next(FunNewSkinUserProofileActivity.class)).setup().get();
        // The Chat tap is held back until the profile shows "ID:" followed by Dario's id, so it
        // acts on the loaded profile.
        SignedIn.until(() -> ("ID:" + other).contentEquals(((TextView) profile.findViewById(R.id.tv_id)).getText()));
        Pace.tap(profile.findViewById(R.id.ll_chat));
        SignedIn.settled();
        assertEquals(profile.getString(R.string.ma), ShadowToast.getTextOfLatestToast());
        // Every activity started from the profile is drained, and none of them may be the chat
        // screen.
        for (android.content.Intent started; (started = shadowOf(profile).getNextStartedActivity()) != null; ) {
            assertNotEquals(MeetNewSkinChaatActivity.class.getName(), started.getComponent().getClassName());
        }
    }

    @Test
    public void aSwipedRowPinsItsChatAndAnotherDeletesItsChat() {
        int me = Chats.signedIn("Lena", 0);
        int marco = Chats.otherUser("Marco", 1);
        int nico = Chats.otherUser("Nico", 1);
        // Only Nico is befriended, so the Delete at the end can be checked against a friendship
        // that really existed.
        LocalBackend.get().state.befriend(me, nico);
        Chats.deliver(marco, me, "Hi Lena");
        Chats.deliver(nico, me, "Hello Lena");
        RecyclerView list = Chats.messagesTab().findViewById(ViewIds.rv_message_list);
        // Both conversations must be in the adapter before any row is swiped.
        SignedIn.until(() -> list.getAdapter().getItemCount() == 2);

        swipeAndTap(list, "Marco", "Pin");
        // Nico's message was delivered later, yet Marco is now at position 0 because of the pin.
        assertEquals("Marco", ((TextView) list.getLayoutManager().findViewByPosition(0).findViewById(R.id.ato)).getText().toString());
        assertTrue(SignedIn.shows(list.getLayoutManager().findViewByPosition(0), "Unpin"));
        swipeAndTap(list, "Nico", "Delete");
        assertEquals(1, list.getAdapter().getItemCount());
        // Ending the friendship reaches the server asynchronously, so the test waits for it.
        SignedIn.until(() -> !LocalBackend.get().state.isFriend(me, nico));
    }

    /** Swipes the row of this name open and taps the action that shows; the action runs half a second later. */
    private static void swipeAndTap(RecyclerView list, String name, String action) {
        // The match is a text view deep inside the row, so the loop climbs parents until it
        // reaches the swipeable item that Chats.swipeLeft needs.
        View row = (View) SignedIn.find(list, name).getParent();
        while (!(row instanceof FunmeSwippeItem)) row = (View) row.getParent();
        Chats.swipeLeft(row);
        SignedIn.tap(row, action);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // The list is laid out again so that findViewByPosition reflects the pinned order or the
        // removed row.
        Chats.layOut(list);
    }
}
