/*
 * Settings opens the beauty screen, where two sliders are set to 80 and 30 and saved, which
 * finishes the screen. When the screen is opened again it must show the saved 80, and a change to
 * 10 left by pressing back is dropped. A video call then placed from a chat must give the renderer
 * levels 0.8 and 0.3.
 */
package com.melvalia.xmeet.ag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.SeekBar;

import com.funme.lite.R;
import com.melvalia.xmeet.ag.voice.LikeNewAgoreVideooChatActivity;
import com.melvalia.xmeet.chat.ChatTextTest;
import com.melvalia.xmeet.face.ui.MeetNewSkinFaceBeeautyActivity;
import com.melvalia.xmeet.main.ui.activity.MeetMainActtivity;
import com.melvalia.xmeet.setting.LikeSettingAActivity;
import com.melvalia.xmeet.testing.AppTestRunner;
import com.melvalia.xmeet.testing.SignedIn;

import app.res2.ViewIds;
import app.rtc.RtcManager;

import localserver.LocalBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * E6: from the settings the user opens the beauty screen, moves two of its sliders and saves; a
 * later change left without saving is dropped. The next video call's beauty renderer (the
 * FaceUnity stand-in) filters with the saved levels.
 */
@RunWith(AppTestRunner.class)
public class BeautySettingsTest {
    @Test
    public void savedBeautyLevelsReachTheNextVideoCall() throws Exception {
        // The user is credited 100 diamonds at sign-in; the video call at the end is placed with
        // them.
        ChatTextTest.startedAndSignedIn("Lena", id -> LocalBackend.get().state.credit(id, "diamond", 100, "top-up"));
        // The camera permission is granted up front so the video call can start without a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        // The main screen is built before settings, so the later screens start with it in place.
        Robolectric.buildActivity(MeetMainActtivity.class).setup();
        Activity settings = Robolectric.buildActivity(LikeSettingAActivity.class).setup().get();

        settings.findViewById(ViewIds.item_beauty).performClick();
        Activity beauty = Robolectric.buildActivity(MeetNewSkinFaceBeeautyActivity.class,
                SignedIn.next(MeetNewSkinFaceBeeautyActivity.class)).setup().get();
        ((SeekBar) beauty.findViewById(R.id.cp)).setProgress(80);
        ((SeekBar) beauty.findViewById(R.id.d0)).setProgress(30);
        // Saving must finish the beauty screen; the levels are checked after reopening it and in
        // the call.
        beauty.findViewById(ViewIds.tv_save).performClick();
        assertTrue(beauty.isFinishing());

        Thread.sleep(600); // the app takes one tap each half second
        settings.findViewById(ViewIds.item_beauty).performClick();
        Activity again = Robolectric.buildActivity(MeetNewSkinFaceBeeautyActivity.class,
                SignedIn.next(MeetNewSkinFaceBeeautyActivity.class)).setup().get();
        // The reopened screen starts from the saved value, not from a default.
        assertEquals(80, ((SeekBar) again.findViewById(R.id.cp)).getProgress());
        ((SeekBar) again.findViewById(R.id.cp)).setProgress(10);
        // Leaving with back instead of save must discard the 10, so the call below still sees 80.
        again.onBackPressed();

        VideoCallTest.choose(VideoCallTest.callDialog(VideoCallTest.openChat(VideoCallTest.marco())), R.id.ll_video_call);
        SignedIn.next(LikeNewAgoreVideooChatActivity.class);
        // Saved progress maps to a fraction: 80 gives 0.8 and 30 gives 0.3, checked within 0.001.
        // The unsaved 10 would have given 0.1.
        assertEquals(0.8f, RtcManager.getInstance().getRenderer().getLevel(R.id.cp), 0.001f);
        assertEquals(0.3f, RtcManager.getInstance().getRenderer().getLevel(R.id.d0), 0.001f);
    }
}
