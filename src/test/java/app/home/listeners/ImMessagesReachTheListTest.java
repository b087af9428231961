package app.home.listeners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.funme.lite.R;
import com.google.android.material.tabs.TabLayout;
import com.melvalia.xmeet.chat.ChatTextTest;
import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity;
import com.melvalia.xmeet.main.ui.activity.MeetMainActtivity;
import com.melvalia.xmeet.testing.AppTestRunner;
import com.melvalia.xmeet.testing.Chats;
import com.melvalia.xmeet.testing.SignedIn;

import app.friend.ImManager;
import app.res2.ViewIds;

import java.time.Duration;

import localserver.ImRelay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * N3: while the main screen is open, a message that arrives shows at once in the conversation
 * list with its unread count and on the Messages tab's badge; reading the chat clears both. When
 * the IM connection is lost the app knows it, and once the network is back it reconnects and the
 * message sent meanwhile arrives.
 */
@RunWith(AppTestRunner.class)
public class ImMessagesReachTheListTest {
    @Test
    public void arrivingMessagesShowAtOnceAndReadingClearsTheirCount() {
        int me = ChatTextTest.startedAndSignedIn("Lena");
        int other = ChatTextTest.otherUser("Marco");
        MeetMainActtivity main = Robolectric.buildActivity(MeetMainActtivity.class).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        TabLayout tabs = main.findViewById(ViewIds.tab_layout);
        tabs.getTabAt(MeetMainActtivity.messageTabIndex).view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = main.findViewById(ViewIds.rv_message_list);
        TextView badge = tabs.getTabAt(MeetMainActtivity.messageTabIndex).getCustomView().findViewById(R.id.at5);

        Chats.deliver(other, me, "Hi Lena!");
        Chats.deliver(other, me, "Coffee later?");
        SignedIn.until(() -> "2".contentEquals(unread(list, "Marco")) && badge.getVisibility() == View.VISIBLE && "2".contentEquals(badge.getText()));
        assertEquals("Coffee later?", ((TextView) row(list, "Marco").findViewById(R.id.aha)).getText().toString());

        // The user opens the chat with Marco (as ChatStarter opens it): it is read, and the counts go.
        Intent open = new Intent(main, MeetNewSkinChaatActivity.class).putExtra("key_user_id", String.valueOf(other))
                .putExtra("key_name", "Marco").putExtra("key_face_url", "").putExtra("key_type", "TYPE_INITIATOR")
                .putExtra("open_chat_from", "FROM_MESSAGE").putExtra("key_from_util", true);
        ActivityController<MeetNewSkinChaatActivity> chat = Robolectric.buildActivity(MeetNewSkinChaatActivity.class, open).setup().visible();
        SignedIn.until(() -> badge.getVisibility() != View.VISIBLE);
        chat.pause().stop().destroy();
        SignedIn.until(() -> row(list, "Marco") != null && row(list, "Marco").findViewById(R.id.auz).getVisibility() != View.VISIBLE);

        // The network goes down: the connection is lost; a message sent meanwhile waits.
        ImRelay.get().setReachable(false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ImManager.Companion.getInstance().connectStatus);
        assertFalse(ImManager.Companion.getInstance().isImLoggedIn());
        Chats.deliver(other, me, "Are you there?");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(badge.getVisibility() != View.VISIBLE);

        // Back online, the app reconnects on its next try and the message arrives.
        ImRelay.get().setReachable(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        SignedIn.until(() -> "1".contentEquals(badge.getText()) && badge.getVisibility() == View.VISIBLE);
        assertEquals(1, ImManager.Companion.getInstance().connectStatus);
        assertTrue(ImManager.Companion.getInstance().isImLoggedIn());
        assertEquals("Are you there?", ((TextView) row(list, "Marco").findViewById(R.id.aha)).getText().toString());
    }

    /** The list's row of the conversation with name, laid out; null while it has none. */
    private static View row(RecyclerView list, String name) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView shown = row.findViewById(R.id.ato);
            if (shown != null && name.contentEquals(shown.getText())) return row;
        }
        return null;
    }

    private static CharSequence unread(RecyclerView list, String name) {
        View row = row(list, name);
        return row == null ? "" : ((TextView) row.findViewById(R.id.auz)).getText();
    }
}
