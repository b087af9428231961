/*
 * Walks a signed-in user through the chat's settings screen, which openSettings opens from the
 * chat's settings icon each time it is needed. The test first switches on free chat and waits for
 * the server to hold it. It then opens the profile, which finishes that settings screen, so it
 * opens settings again before blocking and checking the server's blacklist, the toast and the
 * closing.
 */
package com.melvalia.xmeet.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.funme.lite.R;
import com.melvalia.xmeet.profile.ui.FunNewSkinUserProofileActivity;
import com.melvalia.xmeet.testing.AppTestRunner;
import com.melvalia.xmeet.testing.Chats;
import com.melvalia.xmeet.testing.SignedIn;

import app.res2.ViewIds;

import java.util.Collections;

import localserver.ChatRoutes;
import localserver.LocalBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * D7: from the chat's settings button the user who was written to lets the other user chat for
 * free (the server keeps it), opens the other user's profile, and blocks the other user: the
 * confirmation asks to block, its OK puts the user on the server's blacklist, says so and closes.
 */
@RunWith(AppTestRunner.class)
public class ChatSettingsBlockTest {
    @Test
    public void freeChatViewProfileAndBlockFromTheChatSettings() {
        int me = Chats.signedIn("Lena", 1);
        int other = Chats.otherUser("Marco", 0);
        // Marco writes first, so Lena is the user written to, and the chat can be opened from the
        // Messages tab by his name.
        Chats.deliver(other, me, "Hi Lena");
        MeetNewSkinChaatActivity chat = Chats.openChat(Chats.messagesTab(), "Marco");

        LikeNewSkinChatSetttingActivity settings = openSettings(chat);
        View freeChat = settings.findViewById(ViewIds.cl_free_chat);
        // Waits for the free-chat row to show before its switch is clicked, then polls the server
        // until it holds free chat for this pair.
        SignedIn.until(() -> freeChat.getVisibility() == View.VISIBLE);
        Chats.click(settings.findViewById(ViewIds.icon_switch));
        SignedIn.until(() -> ChatRoutes.freeChat(me, other));

        settings.findViewById(ViewIds.cl_profile).performClick();
        // SignedIn.next takes the intent the click started, and the profile activity is built from
        // it by hand, since Robolectric does not launch started activities itself.
        Intent profileIntent = SignedIn.next(FunNewSkinUserProofileActivity.class);
        FunNewSkinUserProofileActivity profile = Robolectric.buildActivity(FunNewSkinUserProofileActivity.class, profileIntent).setup().visible().get();
        SignedIn.until(() -> Chats.shows(profile.getWindow().getDecorView(), "Marco"));
        assertTrue(settings.isFinishing());

        // The profile click finished the first settings screen, so a new one is opened for the
        // block step.
        settings = openSettings(chat);
        assertEquals(settings.getString(R.string.oo), ((TextView) settings.findViewById(ViewIds.tv_block)).getText().toString());
        Chats.click(settings.findViewById(ViewIds.tv_block));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(settings.getString(R.string.op), ((TextView) confirm.findViewById(ViewIds.tv_message)).getText().toString());
        confirm.findViewById(ViewIds.btn_ok).performClick();
        // Waits for the block to reach the server before checking that Marco is the only entry on
        // Lena's blacklist.
        Chats.untilBlocked(me, other);
        assertEquals(Collections.singleton(other), LocalBackend.get().state.blacklists.get(me));
        assertEquals(settings.getString(R.string.user_block), ShadowToast.getTextOfLatestToast());
        assertTrue("the settings screen stayed open", settings.isFinishing());
    }

    /**
     * Clicks the chat's settings icon and builds the settings activity, set up and visible, from
     * the intent that click started.
     */
    private static LikeNewSkinChatSetttingActivity openSettings(MeetNewSkinChaatActivity chat) {
        Chats.click(chat.findViewById(ViewIds.iv_set));
        Intent intent = SignedIn.next(LikeNewSkinChatSetttingActivity.class);
        return Robolectric.buildActivity(LikeNewSkinChatSetttingActivity.class, intent).setup().visible().get();
    }
}
