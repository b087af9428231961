package com.melvalia.xmeet.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.melvalia.xmeet.chat.ui.MeetChatEditView;
import com.melvalia.xmeet.pu.fcm.FCMPushService;
import com.melvalia.xmeet.testing.AppTestRunner;
import com.melvalia.xmeet.testing.Chats;
import com.melvalia.xmeet.testing.SignedIn;
import com.tencent.imsdk.message.Message;
import com.tencent.imsdk.message.TextElement;

import app.home.listeners.BrowseRecommendedUsersTest;
import app.res2.ViewIds;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import localserver.ImRelay;
import localserver.LocalBackend;
import localserver.ShellRoutes;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * N8: the word lists the servers hold apply to chat: a text with a blocked (level 1) sensitive
 * word is refused with a notice and not sent; one with a level 2 word is sent; a text to a man
 * holding a fraud word is sent; each of these is reported to the servers with the word it holds,
 * and a clean text passes without a report. A user restricted from chatting sends nothing.
 */
@RunWith(AppTestRunner.class)
public class ChatContentSafetyTest {
    /** The lists as the servers hold them before the app starts (it reads the sensitive words then). */
    @BeforeClass
    public static void wordLists() throws IOException {
        LocalBackend backend = LocalBackend.start();
        synchronized (backend.state) {
            backend.state.sensitiveWords.add(Map.of("id", 11, "content", "whatsapp", "level", 1, "scenes", "2"));
            backend.state.sensitiveWords.add(Map.of("id", 12, "content", "telegram", "level", 2, "scenes", "2"));
        }
        synchronized (ShellRoutes.shell()) {
            ShellRoutes.shell().swindleWords.add(Map.of("id", 21, "content", "bank card"));
        }
    }

    @Test
    public void theWordListsApplyToChatTexts() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        Robolectric.buildActivity(com.melvalia.xmeet.launcher.FunLauncherAActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        int me = SignedIn.user("Lena", 1);
        int other = BrowseRecommendedUsersTest.otherUser("Marco", 0, "1992-06-01");
        ImRelay.get().updateProfile(String.valueOf(other), "Marco", null, null, 0, true);
        List<Message> received = new Chats.OtherDevice(other).received;
        MeetNewSkinChaatActivity chat = Chats.chatWith(me, other, "Marco");
        SignedIn.until(() -> chat.userPreviewInfo != null);

        send(chat, "Add me on WhatsApp");
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice != null && notice.isShowing() && shows(notice.getWindow().getDecorView(),
                chat.getString(com.funme.lite.R.string.a_b)));
        assertEquals("Add me on WhatsApp", input(chat).getEditText().getText().toString());
        notice.dismiss();
        SignedIn.until(() -> triggers().size() == 1);
        assertEquals(List.of("sensitive_words", 11L), kindAndWord(triggers().get(0)));

        input(chat).getEditText().setText("");
        send(chat, "My telegram is @marco_92");
        send(chat, "Give me your bank card number");
        SignedIn.until(() -> received.size() == 2);
        send(chat, "See you tomorrow");
        SignedIn.until(() -> received.size() == 3 && triggers().size() == 3);
        assertEquals(List.of("My telegram is @marco_92", "Give me your bank card number", "See you tomorrow"), texts(received));
        assertEquals(List.of("sensitive_words", 12L), kindAndWord(triggers().get(1)));
        assertEquals(List.of("swindle_words", 21L), kindAndWord(triggers().get(2)));
        assertEquals((long) other, record(triggers().get(2)).get("relation_id"));
        assertEquals(me, triggers().get(2).get("user_id"));
    }

    /**
     * N8, restrictions: a user the operator restricted from chatting (type 1, /permission/restrict)
     * taps send, sees the app's notice and sends nothing; once the restriction has ended (the
     * servers' push 214 has the app read it again) the text goes.
     */
    @Test
    public void aRestrictedUserSendsNothingUntilTheRestrictionEnds() {
        int me = Chats.signedIn("Lena", 1, id -> ShellRoutes.shell().restrict(id, 1, -1));
        int other = Chats.otherUser("Marco", 0);
        List<Message> received = new Chats.OtherDevice(other).received;
        MeetNewSkinChaatActivity chat = Chats.chatWith(me, other, "Marco");
        SignedIn.settled();
        send(chat, "Hello Marco");
        SignedIn.settled();
        assertEquals(chat.getString(com.funme.lite.R.string.g6), ShadowToast.getTextOfLatestToast());
        assertTrue(received.isEmpty());

        // Ended a minute ago: the app's clock is the server's Date (whole seconds) plus the host's
        // clock, which stands still while the test runs.
        ShellRoutes.shell().restrict(me, 1, System.currentTimeMillis() - 60_000);
        Robolectric.buildService(FCMPushService.class).create().get()
                .onMessageReceived(new RemoteMessage.Builder("app@fcm.googleapis.com").addData("event", "214").build());
        SignedIn.settled();
        send(chat, "Hello Marco");
        SignedIn.until(() -> received.size() == 1);
        assertEquals(List.of("Hello Marco"), texts(received));
    }

    private static MeetChatEditView input(MeetNewSkinChaatActivity chat) {
        return chat.findViewById(ViewIds.et_input);
    }

    /** Types text and taps send, as a user does: taps closer than half a second count once. */
    private static void send(MeetNewSkinChaatActivity chat, String text) {
        try {
            Thread.sleep(600);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        input(chat).getEditText().setText(text);
        chat.findViewById(ViewIds.iv_input_send).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<Map<String, Object>> triggers() {
        synchronized (ShellRoutes.shell()) {
            return new ArrayList<>(ShellRoutes.shell().triggers);
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> record(Map<String, Object> trigger) {
        return ((List<Map<String, Object>>) trigger.get("records")).get(0);
    }

    private static List<Object> kindAndWord(Map<String, Object> trigger) {
        return List.of(trigger.get("kind"), record(trigger).get("word_id"));
    }

    private static List<String> texts(List<Message> messages) {
        List<String> texts = new ArrayList<>();
        for (Message message : messages) texts.add(((TextElement) message.getElements().get(0)).getTextContent());
        return texts;
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }
}
