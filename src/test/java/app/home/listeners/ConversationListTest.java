package app.home.listeners;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.funme.lite.R;
import com.google.android.material.tabs.TabLayout;
import com.melvalia.xmeet.chat.ChatTextTest;
import com.melvalia.xmeet.main.ui.activity.MeetMainActtivity;
import com.melvalia.xmeet.testing.AppTestRunner;
import com.melvalia.xmeet.testing.SignedIn;
import com.tencent.imsdk.message.Message;
import com.tencent.imsdk.message.TextElement;

import app.res2.ViewIds;

import localserver.ImRelay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** D1: a message another user sent shows in the Messages tab's list with its unread count. */
@RunWith(AppTestRunner.class)
public class ConversationListTest {
    @Test
    public void aMessageFromAnotherUserShowsWithItsUnreadCount() {
        int me = ChatTextTest.startedAndSignedIn("Lena");
        int other = ChatTextTest.otherUser("Marco");
        deliver(other, me, "Hi Lena, how are you?");

        MeetMainActtivity main = Robolectric.buildActivity(MeetMainActtivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TabLayout tabs = main.findViewById(ViewIds.tab_layout);
        tabs.getTabAt(MeetMainActtivity.messageTabIndex).view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = main.findViewById(ViewIds.rv_message_list);
        SignedIn.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);

        android.view.View row = list.getLayoutManager().findViewByPosition(0);
        assertEquals("Marco", ((TextView) row.findViewById(R.id.ato)).getText().toString());
        assertEquals("Hi Lena, how are you?", ((TextView) row.findViewById(R.id.aha)).getText().toString());
        assertEquals("1", ((TextView) row.findViewById(R.id.auz)).getText().toString());
    }

    /** A text message from one user to another, as the IM service carries it. */
    public static void deliver(int from, int to, String text) {
        TextElement element = new TextElement();
        element.setTextContent(text);
        Message message = new Message();
        message.setMsgID(java.util.UUID.randomUUID().toString());
        message.setSender(String.valueOf(from));
        message.setNickName(ImRelay.get().profile(String.valueOf(from)).nickName);
        message.setUserID(String.valueOf(to));
        message.setTimestamp(System.currentTimeMillis() / 1000);
        message.addElement(element);
        ImRelay.get().send(message, false, null);
    }
}
