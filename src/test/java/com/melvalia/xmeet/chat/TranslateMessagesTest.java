/*
 * Checks translation in a chat from both sides: a received text translated from its long-press
 * menu, and a typed text translated through the "+" panel's Translate bar before it is sent. Each
 * step waits with SignedIn.until for the translation to appear on screen. The stored translation
 * is read back through the database's translate DAO, and Chats.OtherDevice shows what the other
 * user receives. pickLanguage sets the bar's target language through its picker dialog.
 */
package com.melvalia.xmeet.chat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.funme.lite.R;
import com.melvalia.xmeet.chat.ui.MeetChatEditView;
import com.melvalia.xmeet.db.CommonDatabase;
import com.melvalia.xmeet.testing.AppTestRunner;
import com.melvalia.xmeet.testing.Chats;
import com.melvalia.xmeet.testing.SignedIn;
import com.tencent.imsdk.message.TextElement;

import app.res2.ViewIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * D3: a received message is translated into the device's language on a long press and the
 * translation is kept; with the "+" panel's Translate the user picks a target language, translates
 * what was typed (with nothing typed, nothing is asked), uses it and sends it; after three sends in
 * another language the translate guide shows.
 */
@RunWith(AppTestRunner.class)
public class TranslateMessagesTest {
    @Test
    public void receivedAndTypedTextsAreTranslatedByTheTranslateHost() {
        int me = Chats.signedIn("Lena", 0);
        int other = Chats.otherUser("Marco", 1);
        Chats.OtherDevice marco = new Chats.OtherDevice(other);
        // deliver returns the delivered message's id, which later keys the stored translation.
        String hola = Chats.deliver(other, me, "Hola amigo");
        MeetNewSkinChaatActivity chat = Chats.openChat(Chats.messagesTab(), "Marco");
        RecyclerView messages = chat.findViewById(ViewIds.rv_content_list);
        SignedIn.until(() -> Chats.shows(messages, "Hola amigo"));

        // Takes the last row of the adapter, the message just delivered, and long-presses its text
        // view to open the menu.
        View text = messages.getLayoutManager().findViewByPosition(messages.getAdapter().getItemCount() - 1).findViewById(R.id.ath);
        text.performLongClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("Translate", ((TextView) menu.getContentView().findViewById(R.id.fz)).getText().toString());
        menu.getContentView().performClick();
        SignedIn.until(() -> Chats.shows(messages, "Hello friend"));
        // The translation is kept in the local database under the message's id.
        assertEquals("Hello friend", CommonDatabase.instance.translateDao().get(hola).translate);

        Chats.click(chat.findViewById(ViewIds.iv_input_more));
        Chats.tap(chat.findViewById(ViewIds.vp_more_layout), "Translate");
        View bar = chat.findViewById(R.id.ag1);
        assertEquals(View.VISIBLE, bar.getVisibility());
        TextView translation = bar.findViewById(R.id.ag0);
        TextView translateOrUse = bar.findViewById(R.id.afz);
        Chats.click(translateOrUse);
        // With nothing typed, the click asks nothing and the button keeps its "Translate" label
        // instead of switching to use.
        assertEquals("nothing typed, nothing to translate", "Translate", translateOrUse.getText().toString());
        ((MeetChatEditView) chat.findViewById(ViewIds.et_input)).getEditText().setText("Good morning my friend");
        pickLanguage(bar, ViewIds.language_es);
        // Toasts are cleared so that a failure reports only a toast raised by this click.
        ShadowToast.reset();
        Chats.click(translateOrUse);
        try {
            // On timeout the assertion is rethrown with the button label, the latest toast and the
            // input text, to show where the translate step stopped.
            SignedIn.until(() -> translation.getText().length() > 0);
        } catch (AssertionError e) {
            throw new AssertionError("button '" + translateOrUse.getText() + "', toast " + ShadowToast.getTextOfLatestToast()
                    + ", input '" + ((MeetChatEditView) chat.findViewById(ViewIds.et_input)).getEditText().getText() + "'", e);
        }
        assertEquals("Buen día mi amigo", translation.getText().toString());
        // Once a translation is shown, the same button uses it: the translated text replaces what
        // was typed.
        Chats.click(translateOrUse);
        assertEquals("Buen día mi amigo", ((MeetChatEditView) chat.findViewById(ViewIds.et_input)).getEditText().getText().toString());
        Chats.click(chat.findViewById(ViewIds.iv_input_send));
        SignedIn.until(() -> !marco.received.isEmpty());
        assertEquals("Buen día mi amigo", ((TextElement) marco.received.get(0).getElements().get(0)).getTextContent());

        // These two sends plus the translated one make three sends in another language, which must
        // bring up the translate guide.
        for (String more : new String[]{"Hola, ¿cómo estás?", "Gracias, mi amigo"}) {
            ((MeetChatEditView) chat.findViewById(ViewIds.et_input)).getEditText().setText(more);
            Chats.click(chat.findViewById(ViewIds.iv_input_send));
        }
        View guide = chat.findViewById(ViewIds.tv_translate_guide);
        SignedIn.until(() -> guide.getVisibility() == View.VISIBLE);
    }

    /**
     * Opens the bar's language picker, selects the language view by id and confirms with the
     * dialog's OK button.
     */
    private static void pickLanguage(View bar, int language) {
        Chats.click(bar.findViewById(R.id.zi));
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(language).performClick();
        dialog.findViewById(ViewIds.ok).performClick();
    }
}
