package com.melvalia.xmeet.square_send;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.melvalia.xmeet.chat.ui.MeetChatEditView;
import com.melvalia.xmeet.main.ui.activity.MeetMainActtivity;
import com.melvalia.xmeet.testing.AppTestRunner;
import com.melvalia.xmeet.testing.Moments;
import com.melvalia.xmeet.testing.SignedIn;

import app.res2.ViewIds;

import java.io.File;
import java.util.Map;

import localserver.LocalBackend;
import localserver.MomentRoutes;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** G3's checks: the sensitive-word filter and the draft (ThreeOptionDialog). */
@RunWith(AppTestRunner.class)
@Config(qualifiers = Moments.SCREEN)
public class PostMomentDraftTest {
    /** A word the servers refuse in any post (level 1, scene 0: moments), held before the app starts and reads it. */
    @BeforeClass
    public static void refusedWord() throws Exception {
        LocalBackend backend = LocalBackend.start();
        synchronized (backend.state) {
            backend.state.sensitiveWords.add(Map.of("id", 31, "content", "whatsapp", "level", 1, "scenes", "0"));
        }
    }

    /**
     * A text with a word the servers' list refuses is not posted (the app says so); closed with
     * "Save draft", the post comes back with its text and photo at the next tap on the post button.
     */
    @Test
    public void aRefusedWordKeepsThePostBackAndADraftComesBack() {
        int me = SignedIn.user("Liam", 0);
        File green = Moments.photo("green.jpg", 0x22AA44, 40, 40);
        MeetMainActtivity main = Moments.squareTab();
        MeetNewSkinSendMoomentActivity editor = Moments.newPost(main.findViewById(ViewIds.iv_square_send));
        Moments.pickPhotos(editor, green);
        ((MeetChatEditView) editor.findViewById(ViewIds.et_context_input)).editText.setText("Add me on whatsapp");
        Moments.tap(editor.findViewById(ViewIds.tv_post));
        View refusal = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(SignedIn.shows(refusal, "Your text contains words that are not allowed. Please change it."));
        SignedIn.tap(refusal, "Edit");

        Moments.tap(editor.findViewById(ViewIds.tv_close));
        Moments.tap(ShadowDialog.getLatestDialog().findViewById(ViewIds.tv_save_draft));
        assertTrue(editor.isFinishing());
        assertTrue(MomentRoutes.momentsOf(me).isEmpty());

        Moments.tap(main.findViewById(ViewIds.iv_square_send));
        Intent opened = SignedIn.next(MeetNewSkinSendMoomentActivity.class);
        MeetNewSkinSendMoomentActivity again = Robolectric.buildActivity(MeetNewSkinSendMoomentActivity.class, opened).setup().visible().get();
        EditText text = ((MeetChatEditView) again.findViewById(ViewIds.et_context_input)).editText;
        assertEquals("Add me on whatsapp", text.getText().toString());
        RecyclerView photos = again.findViewById(ViewIds.rcw_photo);
        assertEquals(2, photos.getAdapter().getItemCount());
        text.setText("Green fields");
        Moments.tap(again.findViewById(ViewIds.tv_post));
        SignedIn.until(() -> Moments.idled() && !MomentRoutes.momentsOf(me).isEmpty());
        assertEquals("Green fields", MomentRoutes.momentsOf(me).get(0).content);
        assertEquals(1, MomentRoutes.momentsOf(me).get(0).images.size());
    }
}
