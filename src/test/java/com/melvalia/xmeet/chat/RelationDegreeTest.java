/*
 * Checks the relation degree the server derives from exchanged messages. Each test sets the
 * free-chat and love degrees in ChatRoutes' static fields, delivers messages from the other user,
 * opens the chat from the Messages tab and polls the header until the degree shows. The second
 * test turns on the 937 entrance and compares a chat above the free-chat degree with one exactly
 * at it, reading the offer through freeCallOffered.
 */
package com.melvalia.xmeet.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.melvalia.xmeet.main.ui.activity.MeetMainActtivity;
import com.melvalia.xmeet.testing.AppTestRunner;
import com.melvalia.xmeet.testing.Chats;
import com.melvalia.xmeet.testing.SignedIn;

import app.res2.ViewIds;

import java.math.BigDecimal;

import localserver.ChatRoutes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

/**
 * D6: the chat header shows the relation degree the server computes from the messages the two
 * users exchanged; the relation dialog shows it with the degrees that unlock free chat and love,
 * as the server sets them, and the peer (her, for gender 1); more messages raise it the next time
 * the chat opens. With the A/B entrance on (show_entrance of sid 937), a degree past the free-chat
 * degree offers the man a free video call once for that user, from the chat's first opening; a
 * degree just at it does not.
 */
@RunWith(AppTestRunner.class)
public class RelationDegreeTest {
    @Test
    public void theDegreeGrowsWithTheExchangedMessages() {
        // The dialog's unlock lines asserted below echo these two values, so they must change
        // together.
        ChatRoutes.messageFreeDegree = new BigDecimal("1");
        ChatRoutes.showLoveDegree = new BigDecimal("2");
        int me = Chats.signedIn("Lena", 0);
        int other = Chats.otherUser("Marco", 1);
        // The test expects 0.10 for each delivered message: these three make the header read 0.30,
        // and the two delivered below make it 0.50.
        for (int i = 0; i < 3; i++) Chats.deliver(other, me, "Message " + i);
        MeetMainActtivity main = Chats.messagesTab();
        MeetNewSkinChaatActivity chat = Chats.openChat(main, "Marco");
        TextView header = chat.findViewById(ViewIds.tv_relationship);
        // If the header never reaches 0.30, the error is rethrown with the header text, the
        // presenter's heat value and what the relay holds as exchanged between the two users,
        // keeping the original as its cause.
        try {
            SignedIn.until(() -> "0.30".contentEquals(header.getText()));
        } catch (AssertionError e) {
            throw new AssertionError("header shows '" + header.getText() + "', heat "
                    + ((com.melvalia.xmeet.chat.presenter.ChatPresenter) chat.presenter).heatValue + ", relayed "
                    + localserver.ImRelay.get().exchanged(String.valueOf(me), String.valueOf(other)), e);
        }

        Chats.click(chat.findViewById(ViewIds.fl_gift_relation));
        Dialog relation = ShadowDialog.getLatestDialog();
        assertEquals("0.30", ((TextView) relation.findViewById(ViewIds.tv_relationship)).getText().toString());
        assertEquals("At 1 intimacy you chat for free", ((TextView) relation.findViewById(ViewIds.tv_unlock_free)).getText().toString());
        assertEquals("At 2 intimacy you become lovers", ((TextView) relation.findViewById(ViewIds.tv_unlock_love)).getText().toString());
        // Marco is of gender 1, so the dialog names the peer as her.
        assertEquals("You and her", ((TextView) relation.findViewById(ViewIds.tv_love)).getText().toString());
        relation.dismiss();
        // Closed so that the next openChat starts a new chat whose header is read again.
        Chats.click(chat.findViewById(ViewIds.iv_close));

        Chats.deliver(other, me, "Are you there?");
        Chats.deliver(other, me, "Hello?");
        MeetNewSkinChaatActivity again = Chats.openChat(Chats.messagesTab(), "Marco");
        TextView header2 = again.findViewById(ViewIds.tv_relationship);
        SignedIn.until(() -> "0.50".contentEquals(header2.getText()));
    }

    @Test
    public void theFirstOpeningPastTheFreeChatDegreeOffersAFreeCallOnce() {
        // A value of 0.2 lies exactly at Ana's degree (two messages, 0.20) and below Mia's (three
        // messages, 0.30), the two cases compared below.
        ChatRoutes.messageFreeDegree = new BigDecimal("0.2");
        ChatRoutes.showLoveDegree = new BigDecimal("2");
        int me = Chats.signedIn("Tom", 0);
        synchronized (localserver.LocalBackend.get().state) {
            localserver.LocalBackend.get().state.abParameters.put("937", java.util.Map.of("show_entrance", "1"));
        }
        // The broadcast asks the app to read the A/B parameters again, and the wait keeps the
        // chats below from opening before the 937 entrance is on.
        org.robolectric.RuntimeEnvironment.getApplication().sendBroadcast(new android.content.Intent("action_to_get_abtest"));
        SignedIn.until(app.config2.FeatureRegistry::isShow937Entrance);
        int mia = Chats.otherUser("Mia", 1);
        int ana = Chats.otherUser("Ana", 1);
        for (int i = 0; i < 3; i++) Chats.deliver(mia, me, "Hi Tom " + i);
        Chats.deliver(ana, me, "Hi Tom");
        Chats.deliver(ana, me, "Are you there?");
        MeetNewSkinChaatActivity chat = Chats.openChat(Chats.messagesTab(), "Mia");
        SignedIn.until(() -> "0.30".contentEquals(((TextView) chat.findViewById(ViewIds.tv_relationship)).getText()));
        SignedIn.until(RelationDegreeTest::freeCallOffered);
        assertTrue(Chats.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Your first video call with Mia is free."));
        // freeCallOffered only checks whether the latest dialog is showing, so leaving this offer
        // open would make the later false assertions fail for the wrong reason.
        ShadowDialog.getLatestDialog().dismiss();
        Chats.click(chat.findViewById(ViewIds.iv_close));

        MeetNewSkinChaatActivity withAna = Chats.openChat(Chats.messagesTab(), "Ana");
        SignedIn.until(() -> "0.20".contentEquals(((TextView) withAna.findViewById(ViewIds.tv_relationship)).getText()));
        assertFalse("a degree at the free-chat degree offered the free call", freeCallOffered());
        Chats.click(withAna.findViewById(ViewIds.iv_close));

        // Mia's second opening must not offer the call again, though her degree is still above
        // 0.2.
        MeetNewSkinChaatActivity again = Chats.openChat(Chats.messagesTab(), "Mia");
        SignedIn.until(() -> "0.30".contentEquals(((TextView) again.findViewById(ViewIds.tv_relationship)).getText()));
        assertFalse("the free call was offered twice", freeCallOffered());
    }

    /**
     * Looks only at the latest dialog: true when it is showing and some view in it shows "Free
     * video call", false when there is no dialog or it is dismissed.
     */
    private static boolean freeCallOffered() {
        Dialog shown = ShadowDialog.getLatestDialog();
        return shown != null && shown.isShowing() && Chats.shows(shown.getWindow().getDecorView(), "Free video call");
    }
}
