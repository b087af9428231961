/*
 * Checks the quick-video cover screen that a host opens from her chat settings. Two small .mp4
 * files with different text are written to external storage, and choose() hands one back as the
 * album picker's result. Leaving with an unsaved choice raises a dialog, and cancelling it closes
 * the screen and leaves video_cover unset. The saved choice is uploaded under a user-video/ key
 * whose bytes must match the file. Deleting it returns the screen to its add state and stores an
 * empty video_cover. open() waits for the add state so that each visit starts with no cover shown.
 */
package com.melvalia.xmeet.fs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import app.common.res.IdRes;
import app.res2.ViewIds;

import com.funme.lite.R;
import com.melvalia.xmeet.testing.AppTestRunner;
import com.melvalia.xmeet.testing.Hosts;
import com.melvalia.xmeet.testing.Pace;
import com.melvalia.xmeet.testing.SignedIn;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import localserver.BackendState;
import localserver.LocalBackend;
import localserver.ObjectStorageRoutes;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * K6: from the chat settings a host chooses a video from her album as her quick-video cover;
 * leaving with one chosen but not saved asks first and keeps nothing. Saved, it is uploaded to the object
 * storage's stand-in and published as her cover on the servers' stand-in (under review); deleted,
 * the cover is gone from both the screen and the server.
 */
@RunWith(AppTestRunner.class)
public class QuickVideoCoverTest {
    @BeforeClass
    public static void servers() throws Exception {
        // The servers are set up once for the whole class, before its test runs.
        Hosts.serversSetUp();
    }

    @Test
    public void aChosenVideoIsPublishedAndDeleted() throws Exception {
        int me = Hosts.host("Lena", 1, 0);
        BackendState.User user = LocalBackend.get().state.user(me);
        File dance = new File(android.os.Environment.getExternalStorageDirectory(), "dance.mp4");
        // Each file has distinct content, so the byte comparison later proves which of the two was
        // uploaded.
        Files.write(dance.toPath(), "ftyp isom: Lena dancing".getBytes(StandardCharsets.UTF_8));
        File walk = new File(android.os.Environment.getExternalStorageDirectory(), "walk.mp4");
        Files.write(walk.toPath(), "ftyp isom: Lena walking by the lake".getBytes(StandardCharsets.UTF_8));
        FunNewSkinFemaleSeettingActivity settings = Hosts.chatSettings(Hosts.meTab());

        FunNewQuickVideoCCoverActivity cover = open(settings);
        choose(cover, dance);
        Pace.tap(cover.findViewById(ViewIds.iv_back));
        Dialog keep = ShadowDialog.getLatestDialog();
        // The dialog's message must be string alm, shown when leaving with an unsaved choice.
        assertEquals(cover.getString(R.string.alm), ((TextView) keep.findViewById(IdRes.tv_message)).getText().toString());
        Pace.tap(keep.findViewById(IdRes.btn_cancel));
        assertTrue(cover.isFinishing());
        // getOrDefault covers the case where the key was never written, which is what an abandoned
        // choice should leave behind.
        assertEquals("", user.profile.getOrDefault("video_cover", ""));

        FunNewQuickVideoCCoverActivity again = open(settings);
        choose(again, walk);
        Pace.tap(again.findViewById(ViewIds.tv_save));
        SignedIn.until(() -> again.findViewById(ViewIds.tv_delete).getVisibility() == View.VISIBLE);
        assertEquals(again.getString(R.string.aie), ((TextView) again.findViewById(ViewIds.tv_video_tip)).getText().toString());
        // String.valueOf turns a missing key into "null", which then fails startsWith with the
        // value shown in the message.
        String key = String.valueOf(user.profile.get("video_cover"));
        assertTrue(key, key.startsWith("user-video/"));
        assertArrayEquals(Files.readAllBytes(walk.toPath()), ObjectStorageRoutes.get().object(key));

        Pace.tap(again.findViewById(ViewIds.tv_delete));
        // The delete takes effect only after its confirmation dialog is accepted.
        Pace.tap(ShadowDialog.getLatestDialog().findViewById(IdRes.btn_ok));
        SignedIn.until(() -> again.findViewById(ViewIds.ll_add).getVisibility() == View.VISIBLE);
        assertEquals(again.getString(R.string.awy), ShadowToast.getTextOfLatestToast());
        // Deletion leaves video_cover present but empty rather than removing it.
        assertEquals("", user.profile.get("video_cover"));
    }

    /** The cover screen, opened from the chat settings; it shows no cover yet. */
    private static FunNewQuickVideoCCoverActivity open(FunNewSkinFemaleSeettingActivity settings) throws InterruptedException {
        Pace.tap(settings.findViewById(ViewIds.fl_quick_video_cover));
        FunNewQuickVideoCCoverActivity cover = Robolectric.buildActivity(FunNewQuickVideoCCoverActivity.class,
                SignedIn.next(FunNewQuickVideoCCoverActivity.class)).setup().visible().get();
        SignedIn.until(() -> cover.findViewById(ViewIds.ll_add).getVisibility() == View.VISIBLE);
        return cover;
    }

    /** Add, "Choose from album", and the system picker returns the video. */
    private static void choose(FunNewQuickVideoCCoverActivity cover, File video) throws InterruptedException {
        Pace.tap(cover.findViewById(ViewIds.iv_add));
        Pace.tap(ShadowDialog.getLatestDialog().findViewById(ViewIds.tv_text2));
        ShadowActivity.IntentForResult picker = shadowOf(cover).getNextStartedActivityForResult();
        assertEquals("video/*", picker.intent.getType());
        shadowOf(cover).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        // tv_save appears only once the screen has accepted the returned video.
        SignedIn.until(() -> cover.findViewById(ViewIds.tv_save).getVisibility() == View.VISIBLE);
    }
}
