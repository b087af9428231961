package com.melvalia.xmeet.square_send;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.provider.MediaStore;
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
import org.robolectric.RuntimeEnvironment;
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

    /**
     * The editor opened with "Take photo" and the photo taken, a text typed, then the gallery
     * opened from the editor and closed without a pick: the editor stays open with its text and
     * photo (only a cancel of the capture or pick the editor opens with closes it).
     */
    @Test
    public void aCancelledPickAfterTheCameraPhotoLeavesTheEditorOpen() {
        SignedIn.user("Ava", 0);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Capture");
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(camera);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(camera, capture);

        MeetNewSkinSendMoomentActivity editor = Moments.newPost(Moments.squareTab().findViewById(ViewIds.iv_square_send), ViewIds.tv_take_pic);
        Intent shot = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.getAction());
        shadowOf(editor).receiveResult(shot, Activity.RESULT_OK, null);
        EditText text = ((MeetChatEditView) editor.findViewById(ViewIds.et_context_input)).editText;
        text.setText("Sunset");

        Moments.tap(editor.findViewById(ViewIds.fl_add));
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        shadowOf(editor).receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertFalse(editor.isFinishing());
        assertEquals("Sunset", text.getText().toString());
        assertEquals(2, ((RecyclerView) editor.findViewById(ViewIds.rcw_photo)).getAdapter().getItemCount());
    }
}
