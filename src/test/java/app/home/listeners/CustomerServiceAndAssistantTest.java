/*
 * Robolectric tests cover the support chats reached from the main screen. One test opens customer
 * service from the last tab, sends a message, and checks through a second IM device signed in as
 * the service account that the message and its sender id arrived. The same test then registers the
 * assistant's profile on the relay, delivers a message with a link tag, opens that chat from the
 * Messages list, and checks that tapping the link starts the decoration store screen. A second
 * test shows that a tag repeated twice renders as its text in both places.
 */
package app.home.listeners;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.funme.lite.R;
import com.google.android.material.tabs.TabLayout;
import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity;
import com.melvalia.xmeet.chat.ui.MeetChatEditView;
import com.melvalia.xmeet.de.LikeNewDecorationSStoreActivity;
import com.melvalia.xmeet.main.ui.activity.MeetMainActtivity;
import com.melvalia.xmeet.testing.AppTestRunner;
import com.melvalia.xmeet.testing.Chats;
import com.melvalia.xmeet.testing.SignedIn;
import com.tencent.imsdk.message.TextElement;

import app.res2.ViewIds;

import localserver.ImRelay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/**
 * D9: the Me tab's customer service opens the chat with the service account, and a message sent
 * there reaches it; a link in the assistant's message opens the screen it names.
 */
@RunWith(AppTestRunner.class)
public class CustomerServiceAndAssistantTest {
    @Test
    public void customerServiceGetsTheMessageAndTheAssistantsLinkOpensItsScreen() {
        int me = Chats.signedIn("Lena", 0);
        MeetMainActtivity main = Robolectric.buildActivity(MeetMainActtivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TabLayout tabs = main.findViewById(ViewIds.tab_layout);
        // The last tab is the one taken to hold the customer service entry.
        tabs.getTabAt(tabs.getTabCount() - 1).view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.fl_custom_service).performClick();
        // The chat screen is built from the intent that the customer service tap started.
        MeetNewSkinChaatActivity service = Robolectric.buildActivity(MeetNewSkinChaatActivity.class,
                SignedIn.next(MeetNewSkinChaatActivity.class)).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((MeetChatEditView) service.findViewById(ViewIds.et_input)).getEditText().setText("I can't find my gems");
        Chats.click(service.findViewById(ViewIds.iv_input_send));
        // A second device signed in as "customer_service" collects whatever reaches that account.
        Chats.OtherDevice desk = new Chats.OtherDevice("customer_service");
        SignedIn.until(() -> !desk.received.isEmpty());
        assertEquals("I can't find my gems", ((TextElement) desk.received.get(0).getElements().get(0)).getTextContent());
        // The sender must be the signed-in user's numeric id as a string.
        assertEquals(String.valueOf(me), desk.received.get(0).getSender());
        Chats.click(service.findViewById(ViewIds.iv_close));

        // The profile name given here is the same string that openChat later uses to find the
        // assistant's row.
        ImRelay.get().updateProfile("assistant_prod", main.getString(R.string.xf), null, null, 0, false);
        Chats.deliver("assistant_prod", me, "New outfits are in the <text=\"dress store\",app=\"dress_store\">!");
        MeetNewSkinChaatActivity assistant = Chats.openChat(Chats.messagesTab(), main.getString(R.string.xf));
        RecyclerView messages = assistant.findViewById(ViewIds.rv_content_list);
        SignedIn.until(() -> Chats.shows(messages, "New outfits are in the dress store!"));
        // The link's app value "dress_store" must lead to the decoration store activity checked
        // below.
        Chats.tapLink(messages);
        Intent opened = SignedIn.next(LikeNewDecorationSStoreActivity.class);
        assertEquals(LikeNewDecorationSStoreActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void theAssistantsMessageShowsWholeWhenTheSameLinkComesTwice() {
        int me = Chats.signedIn("Lena", 0);
        MeetMainActtivity main = Robolectric.buildActivity(MeetMainActtivity.class).setup().get();
        ImRelay.get().updateProfile("assistant_prod", main.getString(R.string.xf), null, null, 0, false);
        String link = "<text=\"dress store\",app=\"dress_store\">";
        // The same tag appears twice, so a renderer that replaced only the first occurrence would
        // leave raw markup in the expected text.
        Chats.deliver("assistant_prod", me, "Visit the " + link + " today; the " + link + " has new outfits.");
        // Passing the existing main screen reuses it instead of starting a new one.
        MeetNewSkinChaatActivity assistant = Chats.openChat(Chats.messagesTab(main), main.getString(R.string.xf));
        RecyclerView messages = assistant.findViewById(ViewIds.rv_content_list);
        SignedIn.until(() -> Chats.shows(messages, "Visit the dress store today; the dress store has new outfits."));
    }
}
