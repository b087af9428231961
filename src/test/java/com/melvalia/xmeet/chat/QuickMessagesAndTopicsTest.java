package com.melvalia.xmeet.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.funme.lite.R;
import com.melvalia.xmeet.chat.ui.MeetChatEditView;
import com.melvalia.xmeet.main.ui.activity.MeetMainActtivity;
import com.melvalia.xmeet.pay.view.MeetNewSkinQuickTeextBuyActivity;
import com.melvalia.xmeet.testing.AppTestRunner;
import com.melvalia.xmeet.testing.Chats;
import com.melvalia.xmeet.testing.SignedIn;
import com.tencent.imsdk.message.CustomElement;
import com.tencent.imsdk.message.TextElement;

import app.chat.util.QuickTextStore;
import app.home.listeners.BrowseRecommendedUsersTest;
import app.res2.ViewIds;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import localserver.LocalBackend;
import localserver.ShellRoutes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * D4: from the "+" panel the user saves a quick message (an empty one is not saved), picks it and
 * it goes to the other user; a topic taken from the topic library (a tab, then the topic's use
 * button) fills the input and is sent. A man greets women from the Recommend tab's hearts: each
 * greeting goes out through IM and makes them friends; the sixth, with no gems, opens the gems
 * offer instead. A woman's greetings go out for her when her main screen starts (AutoGreetCoroutine:
 * the server greets men who have no messages with her), at most once in half an hour. A man's
 * greeting that a woman opens is reported as seen with the id of its text.
 */
@RunWith(AppTestRunner.class)
public class QuickMessagesAndTopicsTest {
    @Test
    public void aSavedQuickMessageAndATopicAreSent() {
        int me = Chats.signedIn("Lena", 0);
        int other = Chats.otherUser("Marco", 1);
        Chats.OtherDevice marco = new Chats.OtherDevice(other);
        Chats.deliver(other, me, "Hi Lena");
        MeetNewSkinChaatActivity chat = Chats.openChat(Chats.messagesTab(), "Marco");

        Chats.click(chat.findViewById(ViewIds.iv_input_more));
        Chats.tap(chat.findViewById(ViewIds.vp_more_layout), "Quick messages");
        Dialog quick = ShadowDialog.getLatestDialog();
        quick.findViewById(ViewIds.fl_add_quick_msg).performClick();
        View save = quick.findViewById(ViewIds.iv_right);
        save.performClick();
        assertEquals("an empty quick message left the add form", View.VISIBLE, quick.findViewById(ViewIds.ll_save_quick_msg).getVisibility());
        ((EditText) quick.findViewById(ViewIds.et_quick_msg)).setText("Shall we have a coffee?");
        save.performClick();
        View list = quick.findViewById(ViewIds.recycler_view);
        SignedIn.until(() -> Chats.shows(list, "Shall we have a coffee?"));
        Chats.tap(list, "Shall we have a coffee?");
        SignedIn.until(() -> !marco.received.isEmpty());
        assertEquals("Shall we have a coffee?", ((TextElement) marco.received.get(0).getElements().get(0)).getTextContent());

        Chats.click(chat.findViewById(ViewIds.iv_input_more));
        Chats.tap(chat.findViewById(ViewIds.vp_more_layout), "Topics");
        Chats.tap(chat.findViewById(ViewIds.rv_topic_lib_tab), chat.getString(R.string.auu));
        String topic = chat.getResources().getStringArray(R.array.m)[0];
        ViewGroup topics = chat.findViewById(ViewIds.xrv_topic_lib);
        Chats.layOut(topics);
        View row = null;
        for (int i = 0; i < topics.getChildCount(); i++) {
            if (Chats.shows(topics.getChildAt(i), topic)) row = topics.getChildAt(i);
        }
        Chats.click(row.findViewById(R.id.btn_action));
        assertEquals(topic, ((MeetChatEditView) chat.findViewById(ViewIds.et_input)).getEditText().getText().toString());
        Chats.click(chat.findViewById(ViewIds.iv_input_send));
        SignedIn.until(() -> marco.received.size() > 1);
        assertEquals(topic, ((TextElement) marco.received.get(1).getElements().get(0)).getTextContent());
    }

    @Test
    public void aMansGreetingsGoOutUntilTheFreeOnesAreUsedAndNoGemsAreLeft() {
        String[] names = {"Ada", "Bea", "Cleo", "Dora", "Eva", "Fay"};
        Map<String, Chats.OtherDevice> women = new LinkedHashMap<>();
        Map<String, Integer> ids = new LinkedHashMap<>();
        for (String name : names) {
            ids.put(name, Chats.otherUser(name, 1));
            women.put(name, new Chats.OtherDevice(ids.get(name)));
        }
        int me = Chats.signedIn("Tom", 0);
        MeetMainActtivity main = SignedIn.mainScreen();
        for (String name : names) {
            View heart = heartOf(main, name);
            heart.performClick();
            if (name.equals("Fay")) break;
            Chats.OtherDevice woman = women.get(name);
            SignedIn.until(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
                return !woman.received.isEmpty();
            });
            assertEquals(String.valueOf(me), woman.received.get(0).getSender());
            assertEquals(main.getString(R.string.z1), ((TextElement) woman.received.get(0).getElements().get(0)).getTextContent());
            assertTrue(LocalBackend.get().state.isFriend(me, ids.get(name)));
        }
        MeetNewSkinQuickTeextBuyActivity offer = Robolectric.buildActivity(MeetNewSkinQuickTeextBuyActivity.class,
                SignedIn.next(MeetNewSkinQuickTeextBuyActivity.class)).setup().get();
        assertFalse(offer.isFinishing());
        assertTrue(women.get("Fay").received.isEmpty());
        assertFalse(LocalBackend.get().state.isFriend(me, ids.get("Fay")));
    }

    @Test
    public void aWomansAutoGreetingReachesMenOnceInHalfAnHour() {
        Chats.OtherDevice max = new Chats.OtherDevice(Chats.otherUser("Max", 0));
        Chats.OtherDevice leo = new Chats.OtherDevice(Chats.otherUser("Leo", 0));
        Chats.OtherDevice zoe = new Chats.OtherDevice(Chats.otherUser("Zoe", 1));
        int me = Chats.signedIn("Mia", 1);
        SignedIn.mainScreen();
        SignedIn.until(() -> max.received.size() == 1 && leo.received.size() == 1);
        assertEquals(String.valueOf(me), max.received.get(0).getSender());
        assertEquals(String.valueOf(me), leo.received.get(0).getSender());

        // The main screen started again within half an hour greets nobody, not even a man new since.
        Chats.OtherDevice ian = new Chats.OtherDevice(Chats.otherUser("Ian", 0));
        BrowseRecommendedUsersTest.shown(Robolectric.buildActivity(MeetMainActtivity.class).setup().visible().get(), "Ian");
        assertTrue(ian.received.isEmpty());
        assertEquals(1, max.received.size());
        assertTrue(zoe.received.isEmpty());
    }

    /**
     * A man's greeting (one of the servers' texts for men, marked as a greeting) that a woman opens
     * is reported as seen with that text's id.
     */
    @Test
    public void aGreetingOpenedReportsTheIdOfItsText() {
        synchronized (ShellRoutes.shell()) {
            ShellRoutes.shell().copywriters.put("male_quick_text", List.of("Hello there!", "Do you like hiking?"));
            ShellRoutes.shell().copywriters.put("female_quick_text", List.of("Hi, how are you?"));
        }
        // The app fetches the phrases once a process: this sign-in is a new start, as on a device.
        QuickTextStore.isLoaded = false;
        int tom = Chats.otherUser("Tom", 0);
        int me = Chats.signedIn("Mia", 1);
        TextElement text = new TextElement();
        text.setTextContent("Do you like hiking?");
        CustomElement marked = new CustomElement();
        marked.setData("{\"text_is_accosted\":true}".getBytes(StandardCharsets.UTF_8));
        Chats.deliver(String.valueOf(tom), me, text, marked);

        Chats.openChat(Chats.messagesTab(), "Tom");
        String[] textId = new String[1];
        SignedIn.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            for (Map<String, Object> record : LocalBackend.get().state.statisticRecords()) {
                if ("f000_heartbeat_show".equals(record.get("op"))) textId[0] = String.valueOf(record.get("et"));
            }
            return textId[0] != null;
        });
        assertEquals("2", textId[0]);
    }

    /** The heart on the Recommend tab's card of this name, once the card shows. */
    private static View heartOf(MeetMainActtivity main, String name) {
        View[] heart = new View[1];
        SignedIn.until(() -> {
            Chats.layOut(main.getWindow().getDecorView());
            heart[0] = heartIn(main.getWindow().getDecorView(), name);
            return heart[0] != null;
        });
        return heart[0];
    }

    private static View heartIn(View view, String name) {
        if (view.getId() == R.id.ru && view.isShown() && BrowseRecommendedUsersTest.withText(BrowseRecommendedUsersTest.cardOf(view), name) != null) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = heartIn(((ViewGroup) view).getChildAt(i), name);
            if (found != null) return found;
        }
        return null;
    }
}
