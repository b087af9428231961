package com.melvalia.xmeet.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvalia.xmeet.chat.ui.MeetChatEditView;
import com.melvalia.xmeet.testing.AppTestRunner;
import com.melvalia.xmeet.testing.SignedIn;
import com.tencent.imsdk.message.Message;
import com.tencent.imsdk.message.TextElement;

import app.home.listeners.BrowseRecommendedUsersTest;
import app.res2.ViewIds;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import localserver.ImRelay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * D2: in the chat with another user, the user types a text and sends it: it shows in the chat,
 * reaches the other user through the IM service, and the other user's reply shows.
 */
@RunWith(AppTestRunner.class)
public class ChatTextTest {
    @Test
    public void aSentTextReachesTheOtherUserAndTheReplyShows() {
        int me = startedAndSignedIn("Lena");
        int other = otherUser("Marco");
        List<Message> received = new CopyOnWriteArrayList<>();
        ImRelay.get().connect(String.valueOf(other), new OtherDevice(received));

        // What ChatStarter.startChatActivity sends when the user opens the chat with Marco.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MeetNewSkinChaatActivity.class)
                .putExtra("key_user_id", String.valueOf(other)).putExtra("key_name", "Marco")
                .putExtra("key_face_url", "").putExtra("key_type", "TYPE_INITIATOR")
                .putExtra("open_chat_from", "profile").putExtra("key_from_util", true);
        MeetNewSkinChaatActivity chat = Robolectric.buildActivity(MeetNewSkinChaatActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ((MeetChatEditView) chat.findViewById(ViewIds.et_input)).getEditText().setText("Hello Marco!");
        chat.findViewById(ViewIds.iv_input_send).performClick();
        SignedIn.until(() -> !received.isEmpty());
        assertEquals("Hello Marco!", ((TextElement) received.get(0).getElements().get(0)).getTextContent());
        assertEquals(String.valueOf(me), received.get(0).getSender());
        RecyclerView messages = chat.findViewById(ViewIds.rv_content_list);
        SignedIn.until(() -> shows(messages, "Hello Marco!"));

        Message reply = new Message();
        TextElement text = new TextElement();
        text.setTextContent("Hi Lena :)");
        reply.addElement(text);
        reply.setMsgID(UUID.randomUUID().toString());
        reply.setSender(String.valueOf(other));
        reply.setUserID(String.valueOf(me));
        reply.setTimestamp(System.currentTimeMillis() / 1000);
        ImRelay.get().send(reply, false, null);
        SignedIn.until(() -> shows(messages, "Hi Lena :)"));
    }

    /**
     * The app started from its launcher icon (which initialises the IM SDK), then the user signed
     * in; returns the user id.
     */
    public static int startedAndSignedIn(String name) {
        return startedAndSignedIn(name, null);
    }

    /** As startedAndSignedIn, with the user's server side set up before login (SignedIn.signIn). */
    public static int startedAndSignedIn(String name, java.util.function.IntConsumer onServer) {
        android.app.Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        Robolectric.buildActivity(com.melvalia.xmeet.launcher.FunLauncherAActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return SignedIn.user(name, 0, onServer);
    }

    /** Lays the list out and looks for a row's text. */
    static boolean shows(RecyclerView list, String text) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return hasText(list, text);
    }

    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** Another registered user, with the name its IM profile shows. */
    public static int otherUser(String name) {
        int id = BrowseRecommendedUsersTest.otherUser(name, 1, "1994-02-03");
        ImRelay.get().updateProfile(String.valueOf(id), name, null, null, 1, true);
        return id;
    }

    /** The other user's device, logged in to the IM service: it keeps what it receives. */
    static final class OtherDevice implements ImRelay.Connection {
        final List<Message> received;

        OtherDevice(List<Message> received) {
            this.received = received;
        }

        @Override public void onMessage(Message message) { received.add(message); }
        @Override public void onReadReceipt(String reader, long timestamp) { }
        @Override public void onRevoked(String msgID) { }
        @Override public void onGroupMember(String groupID, String userID, boolean entered) { }
        @Override public void onKickedOffline() { }
    }
}
