/*
 * Drives the voice introduction flow under Robolectric. The app is launched and signed in with a
 * profile whose avatar was first uploaded through OssUploader. From the Me tab's edit screen it
 * opens the voice screen, where successive taps on one record button start, stop and play a
 * recording, and the next button saves it. The test then checks that the LocalBackend profile's
 * voice_introduction key holds the recorded bytes in ObjectStorageRoutes, is returned as the
 * result extra, and makes the profile show its voice row. Each screen is built from the intent
 * SignedIn.next yields right after the tap that opened it.
 */
package com.melvalia.xmeet.edit.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.funme.lite.R;
import com.google.android.material.tabs.TabLayout;
import com.melvalia.xmeet.chat.ChatTextTest;
import com.melvalia.xmeet.main.ui.activity.MeetMainActtivity;
import com.melvalia.xmeet.profile.ui.FunNewSkinUserProofileActivity;
import com.melvalia.xmeet.testing.AppTestRunner;
import com.melvalia.xmeet.testing.Pace;
import com.melvalia.xmeet.testing.SignedIn;
import com.melvalia.xmeet.testing.Uploads;

import app.image.OssUploader;
import app.res2.ViewIds;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;

import localserver.BackendState;
import localserver.LocalBackend;
import localserver.ObjectStorageRoutes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/**
 * H4: from the edit screen the user records a voice introduction (stopping under five seconds is
 * refused as too short), plays it back and saves it: the recording is uploaded to the storage
 * stand-in, the server holds it as the voice introduction and the user's profile offers it.
 */
@RunWith(AppTestRunner.class)
public class VoiceIntroductionTest {
    @Test
    public void recordedVoiceIsUploadedSavedAndOffered() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // RECORD_AUDIO is the runtime permission recording needs, so it is granted before any
        // screen starts.
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.RECORD_AUDIO);
        Robolectric.buildActivity(com.melvalia.xmeet.launcher.FunLauncherAActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        // Idling the main looper runs the launcher's posted work before the upload and sign-in
        // begin.
        shadowOf(Looper.getMainLooper()).idle();
        // A generated 90×160 photo is uploaded, and its returned key serves as both the avatar and
        // the single facade entry (type 0, sequence 0).
        String avatar = Uploads.upload(OssUploader.getInstance()::uploadImage, Uploads.photo(new File(app.getCacheDir(), "me.png"), 90, 160, 0x884422).getPath());
        Map<String, Object> profile = new LinkedHashMap<>();
        profile.put("nick_name", "Ines");
        profile.put("gender", 0);
        profile.put("birthday", "1995-07-30");
        profile.put("avatar", avatar);
        profile.put("facades", "[{\"type\":0,\"path\":\"" + avatar + "\",\"sequence\":0}]");
        int me = SignedIn.signIn(profile);
        // Every data source the shadow MediaPlayer opens reports a 6000 ms duration, so the
        // recording can be prepared for playback without real audio decoding.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(6000, 0));

        MeetMainActtivity main = Robolectric.buildActivity(MeetMainActtivity.class).setup().get();
        LikeEditProfilleActivity edit = editFromMeTab(main);
        Pace.tap(edit.findViewById(R.id.iv_record));
        Intent voiceIntent = SignedIn.next(FunNewEditVoicceActivity.class);
        FunNewEditVoicceActivity voice = Robolectric.buildActivity(FunNewEditVoicceActivity.class, voiceIntent).setup().get();
        View record = voice.findViewById(ViewIds.bt_record);

        // Two taps in a row start and then stop recording at once, and the stop is refused with
        // toast a50 because under five seconds have been recorded.
        Pace.tap(record);
        Pace.tap(record);
        assertEquals(voice.getString(R.string.a50), ShadowToast.getTextOfLatestToast());
        // Five real seconds pass first, then the looper is idled in 100 ms steps until
        // recordSeconds reaches 5, so the next stop tap is accepted.
        Thread.sleep(5000);
        SignedIn.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return voice.recordSeconds >= 5;
        });
        Pace.tap(record);
        File recorded = new File(voice.recordedVoice.path);
        assertTrue("no recording was written", recorded.length() > 0);
        // With a recording in place, the same button now starts playback.
        Pace.tap(record);
        SignedIn.until(voice.getPlayerManager()::isPlaying);

        Pace.tap(voice.findViewById(ViewIds.iv_audio_next));
        BackendState state = LocalBackend.get().state;
        SignedIn.until(() -> voice.voiceChanged);
        String key;
        // The backend state is read under its own lock because its profile map is written outside
        // the test thread.
        synchronized (state) {
            key = (String) state.user(me).profile.get("voice_introduction");
        }
        // A byte-for-byte match shows the uploaded object is exactly the file that was recorded.
        assertArrayEquals(Files.readAllBytes(recorded.toPath()), ObjectStorageRoutes.get().object(key));
        voice.onBackPressed();
        // The voice screen's result is handed to the edit screen, as it would be when the screen
        // returns.
        shadowOf(edit).receiveResult(voiceIntent, shadowOf(voice).getResultCode(), shadowOf(voice).getResultIntent());
        assertEquals(key, shadowOf(voice).getResultIntent().getStringExtra("RESULT_RECORD_PATH"));

        Pace.tap(main.findViewById(R.id.ri_icon));
        FunNewSkinUserProofileActivity mine = Robolectric.buildActivity(FunNewSkinUserProofileActivity.class,
                SignedIn.next(FunNewSkinUserProofileActivity.class)).setup().get();
        SignedIn.until(() -> mine.findViewById(R.id.ll_voice).getVisibility() == View.VISIBLE);
    }

    /** A voice introduction the server holds as a full address plays from that address. */
    @Test
    public void voiceSavedAsAFullAddressPlays() throws Exception {
        // A one-element array lets the sign-in callback pass the address out of the lambda.
        String[] address = new String[1];
        ChatTextTest.startedAndSignedIn("Tom", id -> {
            // The stored value is the full address (urlPrefix plus key), not a bare storage key.
            address[0] = OssUploader.urlPrefix + "user-" + id + "-voice.aac";
            LocalBackend.get().state.user(id).profile.put("voice_introduction", address[0]);
        });
        // Media info is registered only for this exact address, so playback can start only if the
        // player is given it unchanged.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(address[0]), new ShadowMediaPlayer.MediaInfo(6000, 0));
        MeetMainActtivity main = Robolectric.buildActivity(MeetMainActtivity.class).setup().get();
        LikeEditProfilleActivity edit = editFromMeTab(main);
        Pace.tap(edit.findViewById(R.id.iv_record));
        FunNewEditVoicceActivity voice = Robolectric.buildActivity(FunNewEditVoicceActivity.class, SignedIn.next(FunNewEditVoicceActivity.class)).setup().get();
        Pace.tap(voice.findViewById(ViewIds.bt_record));
        SignedIn.until(voice.getPlayerManager()::isPlaying);
    }

    /** Opens the Me tab of the main screen and its edit button's screen. */
    private static LikeEditProfilleActivity editFromMeTab(MeetMainActtivity main) throws InterruptedException {
        ((TabLayout) main.findViewById(ViewIds.tab_layout)).getTabAt(MeetMainActtivity.meTabIndex).view.performClick();
        // Idling lets the tab switch take effect before iv_edit is looked up on the Me page.
        shadowOf(Looper.getMainLooper()).idle();
        Pace.tap(main.findViewById(R.id.iv_edit));
        return Robolectric.buildActivity(LikeEditProfilleActivity.class, SignedIn.next(LikeEditProfilleActivity.class)).setup().get();
    }
}
