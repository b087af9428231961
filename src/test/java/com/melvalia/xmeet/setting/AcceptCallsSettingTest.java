/*
 * Checks that the video-call row on the settings screen starts from the server's value and that
 * each toggle reaches the server when the screen is destroyed. The first screen turns video off,
 * and a fresh screen shows it off. The second screen turns it back on, and a third screen shows it
 * on. Voice stays at its seeded 1 throughout.
 */
package com.melvalia.xmeet.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.melvalia.xmeet.main.ui.activity.MeetMainActtivity;
import com.melvalia.xmeet.testing.AppTestRunner;
import com.melvalia.xmeet.testing.SignedIn;

import app.res2.ViewIds;

import localserver.BackendState;
import localserver.LocalBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * E7: the settings screen shows whether the user accepts video calls as the server holds it
 * (/user/call_config, read at login); the toggled row is saved when the screen closes
 * (/user/save_call_config), leaving voice calls as they were.
 */
@RunWith(AppTestRunner.class)
public class AcceptCallsSettingTest {
    @Test
    public void theVideoCallRowIsReadFromAndSavedToTheServer() throws InterruptedException {
        BackendState state = LocalBackend.get().state;
        // Both call settings are set on before sign-in, so the value read at login has video
        // turned on.
        int me = SignedIn.user("Ann", 1, id -> {
            state.user(id).profile.put("voice_call_open", 1);
            state.user(id).profile.put("video_call_open", 1);
        });
        // The main screen is set up first, as after login, before settings are opened.
        Robolectric.buildActivity(MeetMainActtivity.class).setup();

        ActivityController<LikeSettingAActivity> settings = Robolectric.buildActivity(LikeSettingAActivity.class).setup();
        SettingItemLayout video = settings.get().findViewById(ViewIds.item_agora_video_open);
        // The switch shows on only once the server's value has reached it, so the test waits
        // before tapping.
        SignedIn.until(video::getSwitchState);
        video.performClick();
        assertFalse(video.getSwitchState());
        // The save runs when the screen closes, so the controller takes it through pause, stop and
        // destroy.
        settings.pause().stop().destroy();
        // The server stores the switch as 0 or 1.
        SignedIn.until(() -> Integer.valueOf(0).equals(state.user(me).profile.get("video_call_open")));
        // Voice calls keep the 1 seeded above; only the video value changed.
        assertEquals(1, state.user(me).profile.get("voice_call_open"));

        settings = Robolectric.buildActivity(LikeSettingAActivity.class).setup();
        video = settings.get().findViewById(ViewIds.item_agora_video_open);
        assertFalse(video.getSwitchState());
        Thread.sleep(600); // the app takes one tap each half second
        video.performClick();
        settings.pause().stop().destroy();
        SignedIn.until(() -> Integer.valueOf(1).equals(state.user(me).profile.get("video_call_open")));
        // A third, fresh screen shows the value saved on the server, now on again.
        assertTrue(((SettingItemLayout) Robolectric.buildActivity(LikeSettingAActivity.class).setup().get()
                .findViewById(ViewIds.item_agora_video_open)).getSwitchState());
    }
}
