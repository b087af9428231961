package app.home.listeners;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.funme.lite.R;
import com.melvalia.xmeet.main.ui.activity.MeetMainActtivity;
import com.melvalia.xmeet.testing.AppTestRunner;
import com.melvalia.xmeet.testing.Chats;
import com.melvalia.xmeet.testing.SignedIn;

import app.res2.ViewIds;

import java.time.Duration;
import java.util.Collections;

import localserver.LocalBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

/**
 * D1: a message another user sent shows in the Messages tab's list with its unread count; the
 * main screen opened again reads its cached list back; the row's Block asks to block the user and
 * its OK puts the user on the server's blacklist.
 */
@RunWith(AppTestRunner.class)
public class ConversationListTest {
    @Test
    public void aMessageFromAnotherUserShowsWithItsUnreadCount() {
        int me = Chats.signedIn("Lena", 0);
        int other = Chats.otherUser("Marco", 1);
        Chats.deliver(other, me, "Hi Lena, how are you?");

        RecyclerView list = Chats.messagesTab().findViewById(ViewIds.rv_message_list);
        android.view.View row = list.getLayoutManager().findViewByPosition(0);
        assertEquals("Marco", ((TextView) row.findViewById(R.id.ato)).getText().toString());
        assertEquals("Hi Lena, how are you?", ((TextView) row.findViewById(R.id.aha)).getText().toString());
        assertEquals("1", ((TextView) row.findViewById(R.id.auz)).getText().toString());
    }

    @Test
    public void theListReadsBackOnTheNextStartAndItsBlockBlocksTheUser() {
        int me = Chats.signedIn("Lena", 0);
        int other = Chats.otherUser("Marco", 1);
        Chats.deliver(other, me, "Hi Lena");
        Chats.messagesTab();

        MeetMainActtivity again = Chats.messagesTab();
        SignedIn.tap(again.findViewById(ViewIds.rv_message_list), "Block");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(again.getString(R.string.conversation_block_confirm),
                ((TextView) confirm.findViewById(ViewIds.tv_message)).getText().toString());
        confirm.findViewById(ViewIds.btn_ok).performClick();
        Chats.untilBlocked(me, other);
        assertEquals(Collections.singleton(other), LocalBackend.get().state.blacklists.get(me));
    }
}
