/*
 * Three users are given cities on the backend: Lena in Paris, Mira in Lyon and Tom, the signed-in
 * user, in Lyon. The backend route builds Tom's same-city push, and the push service turns it into
 * a SameCityFriendDialog whose title must be Mira, the one other user in Lyon, and not Lena. The
 * dialog's OK button starts the chat screen with Mira's id; a relay connection registered as Mira
 * collects the greeting typed there. Last, Tom's city changes to Oslo, where no one else lives,
 * and the route must return null.
 */
package app.ui.dialog2;

import static app.home.listeners.BrowseRecommendedUsersTest.otherUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.melvalia.xmeet.chat.ChatTextTest;
import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity;
import com.melvalia.xmeet.chat.ui.MeetChatEditView;
import com.melvalia.xmeet.pu.fcm.FCMPushService;
import com.melvalia.xmeet.testing.AppTestRunner;
import com.melvalia.xmeet.testing.SignedIn;
import com.tencent.imsdk.message.Message;
import com.tencent.imsdk.message.TextElement;

import app.res2.ViewIds;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import localserver.BackendState;
import localserver.DiscoverRoutes;
import localserver.ImRelay;
import localserver.LocalBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * C7: the server's same-city suggestion reaches the main screen as SameCityFriendDialog; its greet
 * button opens the chat with that user, where the greeting goes through IM. A user whose city has
 * no one else gets no suggestion.
 */
@RunWith(AppTestRunner.class)
public class SameCityFriendTest {
    @Test
    public void theSameCityUserIsSuggestedAndGreetOpensTheChat() {
        BackendState state = LocalBackend.get().state;
        int lena = otherUser("Lena", 1, "1998-05-20");
        int mira = otherUser("Mira", 1, "1997-01-09");
        state.user(lena).profile.put("city", "Paris");
        state.user(mira).profile.put("city", "Lyon");
        int me = ChatTextTest.startedAndSignedIn("Tom");
        // Tom's city is set after sign-in by writing the backend's profile map directly, before
        // the push is built.
        state.user(me).profile.put("city", "Lyon");
        SignedIn.mainScreen();

        // The push is the data map the backend builds for Tom, and it is handed to the service
        // unchanged through setData.
        Map<String, String> push = DiscoverRoutes.sameCityPush(state, me);
        Robolectric.buildService(FCMPushService.class).create().get()
                .onMessageReceived(new RemoteMessage.Builder("app@fcm.googleapis.com").setData(push).build());
        SignedIn.until(() -> ShadowDialog.getLatestDialog() instanceof SameCityFriendDialog);
        SameCityFriendDialog dialog = (SameCityFriendDialog) ShadowDialog.getLatestDialog();
        assertEquals("Mira", ((TextView) dialog.findViewById(ViewIds.tv_title)).getText().toString());

        dialog.findViewById(ViewIds.btn_ok).performClick();
        Intent open = SignedIn.next(MeetNewSkinChaatActivity.class);
        // The chat screen receives the user id as a string extra, so Mira's int id is converted
        // before comparing.
        assertEquals(String.valueOf(mira), open.getStringExtra("key_user_id"));

        // In the chat the greeting goes to Mira's device through the IM service.
        List<Message> received = new CopyOnWriteArrayList<>();
        // The connection is made before the chat screen is built and the send is tapped, so the
        // greeting sent afterwards is collected. received is a CopyOnWriteArrayList so that the
        // polling test thread can read what the callback adds.
        ImRelay.get().connect(String.valueOf(mira), new ImRelay.Connection() {
            @Override public void onMessage(Message message) { received.add(message); }
            // Only delivered messages matter here; the other relay callbacks are left empty.
            @Override public void onReadReceipt(String reader, long timestamp) { }
            @Override public void onRevoked(String msgID) { }
            @Override public void onGroupMember(String groupID, String userID, boolean entered) { }
            @Override public void onKickedOffline() { }
        });
        MeetNewSkinChaatActivity chat = Robolectric.buildActivity(MeetNewSkinChaatActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((MeetChatEditView) chat.findViewById(ViewIds.et_input)).getEditText().setText("Hi Mira, I'm in Lyon too!");
        chat.findViewById(ViewIds.iv_input_send).performClick();
        SignedIn.until(() -> !received.isEmpty());
        // The greeting is the first element of the first message Mira's side gets, a TextElement
        // holding the typed text.
        assertEquals("Hi Mira, I'm in Lyon too!", ((TextElement) received.get(0).getElements().get(0)).getTextContent());

        state.user(me).profile.put("city", "Oslo");
        // With Tom moved to Oslo, no other user shares his city, so no suggestion is built.
        assertNull(DiscoverRoutes.sameCityPush(state, me));
    }
}
