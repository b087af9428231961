package com.melvalia.xmeet.chat;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.funme.lite.R;
import com.melvalia.xmeet.chat.ui.MeetChatEditView;
import com.melvalia.xmeet.testing.AppTestRunner;
import com.melvalia.xmeet.testing.Chats;
import com.melvalia.xmeet.testing.SignedIn;
import com.tencent.imsdk.message.TextElement;

import app.res2.ViewIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

/**
 * D4: from the "+" panel the user saves a quick message (an empty one is not saved), picks it and
 * it goes to the other user; a topic taken from the topic library (a tab, then the topic's use
 * button) fills the input and is sent.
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
}
