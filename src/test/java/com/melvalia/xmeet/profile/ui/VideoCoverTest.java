/*
 * Checks a user's video cover screen. The test uploads a real MP4 from the test resources and
 * stores the returned key as Lena's video_cover. It opens the cover from the yu view on her
 * Recommend row and hands the player view a surface. It then waits until ExoPlayer is ready and
 * playing the media at the full URL built from that key. Last, it checks that the report row of
 * the info menu opens the report screen for Lena.
 */
package com.melvalia.xmeet.profile.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.android.exoplayer2.Player;
import com.melvalia.xmeet.chat.ChatTextTest;
import com.melvalia.xmeet.main.ui.activity.MeetMainActtivity;
import com.melvalia.xmeet.player.FunMeExoPlay;
import com.melvalia.xmeet.report.MeetNewSkinRepoortActivity;
import com.melvalia.xmeet.testing.AppTestRunner;
import com.melvalia.xmeet.testing.Pace;
import com.melvalia.xmeet.testing.SignedIn;
import com.melvalia.xmeet.testing.Uploads;

import app.chat.callback.RequestHelper;
import app.home.listeners.BrowseRecommendedUsersTest;
import app.image.OssUploader;
import app.res2.ViewIds;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;

import localserver.BackendState;
import localserver.LocalBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * H2: a user's video cover, opened from the video mark on the user's row of the Recommend tab,
 * shows the user and plays the cover video the storage stand-in serves (the player loads it to
 * ready and plays); report opens the report screen with the user.
 */
@RunWith(AppTestRunner.class)
public class VideoCoverTest {
    @Test
    public void coverVideoPlaysAndReportOpens() throws Exception {
        ChatTextTest.startedAndSignedIn("Tom");
        Application app = RuntimeEnvironment.getApplication();
        File video = new File(app.getCacheDir(), "cover.mp4");
        // A real MP4 resource is copied so the player has a file it can parse; REPLACE_EXISTING
        // lets a leftover file from an earlier run be overwritten.
        try (InputStream in = VideoCoverTest.class.getResourceAsStream("/media/cover.mp4")) {
            Files.copy(in, video.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        // Uploads the file under a fixed object key; the key returned is what the profile stores
        // and what the player URL is built from.
        String cover = Uploads.upload((path, callback) -> OssUploader.getInstance().uploadFile(path, "user-video/lena-cover.mp4", callback), video.getPath());
        int lena = ChatTextTest.otherUser("Lena");
        BackendState state = LocalBackend.get().state;
        synchronized (state) {
            state.user(lena).profile.put("video_cover", cover);
        }

        MeetMainActtivity main = Robolectric.buildActivity(MeetMainActtivity.class).setup().get();
        View root = main.getWindow().getDecorView();
        SignedIn.until(() -> {
            BrowseRecommendedUsersTest.layOut(root);
            return BrowseRecommendedUsersTest.withText(root, "Lena") != null;
        });
        View row = BrowseRecommendedUsersTest.cardOf(BrowseRecommendedUsersTest.withText(root, "Lena"));
        // The yu view must be visible on the row, because the cover screen is opened by tapping
        // it.
        assertEquals(View.VISIBLE, row.findViewById(com.funme.lite.R.id.yu).getVisibility());
        Pace.tap(row.findViewById(com.funme.lite.R.id.yu));
        MeetNewSkinUserVideeoCoverActivity screen = Robolectric.buildActivity(MeetNewSkinUserVideeoCoverActivity.class,
                SignedIn.next(MeetNewSkinUserVideeoCoverActivity.class)).setup().get();
        assertEquals("Lena", ((TextView) screen.findViewById(ViewIds.tv_name)).getText().toString());

        // The display hands the player's view its surface.
        FunMeExoPlay player = screen.findViewById(ViewIds.exo_play);
        // A 720 by 1280 surface; the wait below allows the player to still be null just after this
        // call.
        player.textureView.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 720, 1280);
        SignedIn.until(() -> {
            // Advances the main looper 50 ms per round so that the player's loading and state
            // changes get delivered.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return player.player != null && player.player.getPlaybackState() == Player.STATE_READY && player.player.isPlaying();
        });
        // The URL the player loads must equal RequestHelper's full URL for the uploaded key.
        assertEquals(RequestHelper.toFullUrl(cover), player.player.getCurrentMediaItem().localConfiguration.uri.toString());

        // Tapping the info area opens a menu whose second row (tv_text2) opens the report screen.
        Pace.tap(screen.findViewById(ViewIds.cl_info));
        Pace.tap(ShadowDialog.getLatestDialog().findViewById(ViewIds.tv_text2));
        Intent report = SignedIn.next(MeetNewSkinRepoortActivity.class);
        assertEquals(lena, report.getIntExtra("targetUserId", 0));
        // Drains the main looper so that work left by the taps finishes inside the test.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
