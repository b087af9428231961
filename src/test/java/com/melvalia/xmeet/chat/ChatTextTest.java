package com.melvalia.xmeet.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.melvalia.xmeet.chat.ui.MeetChatEditView;
import com.melvalia.xmeet.testing.AppTestRunner;
import com.melvalia.xmeet.testing.Chats;
import com.melvalia.xmeet.testing.SignedIn;
import com.tencent.imsdk.message.CustomElement;
import com.tencent.imsdk.message.ImageElement;
import com.tencent.imsdk.message.Message;
import com.tencent.imsdk.message.TextElement;

import app.res2.ViewIds;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * D2: the user opens the chat that another user started from the Messages tab: the messages show,
 * each once, and the sender gets a read receipt; the user's reply reaches the other user with what was set on
 * it after it was made (paid); a photo picked through the "+" panel's Album reaches the other user
 * as an image; the close button closes the chat.
 */
@RunWith(AppTestRunner.class)
public class ChatTextTest {
    @Test
    public void aChatOpenedFromMessagesIsReadAnsweredWithTextAndPhotoAndClosed() throws Exception {
        int me = Chats.signedIn("Lena", 0);
        int other = Chats.otherUser("Marco", 1);
        Chats.OtherDevice marco = new Chats.OtherDevice(other);
        Chats.deliver(other, me, "Hi Lena :)");
        Chats.deliver(other, me, "Are you there?");

        MeetNewSkinChaatActivity chat = Chats.openChat(Chats.messagesTab(), "Marco");
        RecyclerView messages = chat.findViewById(ViewIds.rv_content_list);
        SignedIn.until(() -> Chats.shows(messages, "Are you there?"));
        assertEquals(1, Chats.count(messages, "Hi Lena :)"));
        assertEquals(1, Chats.count(messages, "Are you there?"));
        SignedIn.until(() -> marco.readBy.contains(String.valueOf(me)));

        ((MeetChatEditView) chat.findViewById(ViewIds.et_input)).getEditText().setText("Hello Marco!");
        Chats.click(chat.findViewById(ViewIds.iv_input_send));
        SignedIn.until(() -> !marco.received.isEmpty());
        Message text = marco.received.get(0);
        assertEquals("Hello Marco!", ((TextElement) text.getElements().get(0)).getTextContent());
        assertEquals(String.valueOf(me), text.getSender());
        JSONObject extras = new JSONObject(new String(((CustomElement) text.getElements().get(1)).getData(), StandardCharsets.UTF_8));
        assertTrue("the paid flag set after the message was made went out", extras.getBoolean("paid"));
        SignedIn.until(() -> Chats.shows(messages, "Hello Marco!"));

        // The "+" panel's Album picks from the system picker; the picked photo goes out as an image.
        Chats.click(chat.findViewById(ViewIds.iv_input_more));
        Chats.tap(chat.findViewById(ViewIds.vp_more_layout), "Album");
        ShadowActivity.IntentForResult pick = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals("android.provider.action.PICK_IMAGES", pick.intent.getAction());
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "beach.png");
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        SignedIn.until(() -> marco.received.size() > 1);
        assertTrue(marco.received.get(1).getElements().get(0) instanceof ImageElement);

        Chats.click(chat.findViewById(ViewIds.iv_close));
        assertTrue("the close button left the chat open", chat.isFinishing());
    }

    /** The app started from its launcher, then a user of gender 0 signed in (Chats.signedIn). */
    public static int startedAndSignedIn(String name) {
        return Chats.signedIn(name, 0, null);
    }

    /** As startedAndSignedIn, with the user's server side set up before login (SignedIn.signIn). */
    public static int startedAndSignedIn(String name, java.util.function.IntConsumer onServer) {
        return Chats.signedIn(name, 0, onServer);
    }

    /** Another registered user of gender 1 (Chats.otherUser). */
    public static int otherUser(String name) {
        return Chats.otherUser(name, 1);
    }
}
