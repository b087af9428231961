package com.melvalia.xmeet.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.melvalia.xmeet.testing.AppTestRunner;
import com.melvalia.xmeet.testing.SignedIn;

import app.res2.ViewIds;

import java.util.Collections;
import java.util.Set;

import localserver.LocalBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * D7: from the chat's settings button the user opens the conversation settings and blocks the
 * other user: after the confirmation the server's blacklist holds that user and the screen closes.
 */
@RunWith(AppTestRunner.class)
public class ChatSettingsBlockTest {
    @Test
    public void blockingFromTheChatSettingsPutsTheUserOnTheServersBlacklist() {
        int me = ChatTextTest.startedAndSignedIn("Lena");
        int other = ChatTextTest.otherUser("Marco");

        Intent open = new Intent(RuntimeEnvironment.getApplication(), MeetNewSkinChaatActivity.class)
                .putExtra("key_user_id", String.valueOf(other)).putExtra("key_name", "Marco")
                .putExtra("key_face_url", "").putExtra("key_type", "TYPE_INITIATOR")
                .putExtra("open_chat_from", "profile").putExtra("key_from_util", true);
        MeetNewSkinChaatActivity chat = Robolectric.buildActivity(MeetNewSkinChaatActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        chat.findViewById(ViewIds.iv_set).performClick();
        Intent settingsIntent = SignedIn.next(LikeNewSkinChatSetttingActivity.class);

        LikeNewSkinChatSetttingActivity settings = Robolectric.buildActivity(LikeNewSkinChatSetttingActivity.class, settingsIntent).setup().get();
        settings.findViewById(ViewIds.tv_block).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(ViewIds.btn_ok).performClick();
        SignedIn.until(() -> LocalBackend.get().state.blacklists.containsKey(me));

        Set<Integer> blocked = LocalBackend.get().state.blacklists.get(me);
        assertEquals(Collections.singleton(other), blocked);
        assertTrue("the settings screen stayed open", settings.isFinishing());
    }
}
