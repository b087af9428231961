package com.melvalia.xmeet.profile.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.funme.lite.R;
import com.melvalia.xmeet.chat.ChatTextTest;
import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity;
import com.melvalia.xmeet.main.ui.activity.MeetMainActtivity;
import com.melvalia.xmeet.report.MeetNewSkinRepoortActivity;
import com.melvalia.xmeet.setting.black.FunBlackListtActivity;
import com.melvalia.xmeet.testing.AppTestRunner;
import com.melvalia.xmeet.testing.Pace;
import com.melvalia.xmeet.testing.SignedIn;
import com.melvalia.xmeet.testing.Uploads;
import com.youth.banner.Banner;

import app.home.listeners.BrowseRecommendedUsersTest;
import app.image.OssUploader;
import app.res2.ViewIds;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.time.LocalDate;
import java.time.Period;
import java.util.LinkedHashSet;

import localserver.BackendState;
import localserver.LocalBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * H1: a user's profile, opened from a row of the Recommend tab, shows the name, age, ID, photos,
 * voice introduction (played from the storage stand-in), bio and height the server holds; greet
 * makes the two friends on the server, chat opens the chat, report opens the report screen with the
 * user, and block puts the user on the server's blacklist and closes the profile. A profile opened
 * from the blacklist (M3) shows the user too.
 */
@RunWith(AppTestRunner.class)
public class UserProfileTest {
    @Test
    public void profileShowsTheUserAndItsActionsReachTheirResults() throws Exception {
        int me = ChatTextTest.startedAndSignedIn("Tom");
        Application app = RuntimeEnvironment.getApplication();
        String photo1 = Uploads.upload(OssUploader.getInstance()::uploadImage, Uploads.photo(new File(app.getCacheDir(), "l1.png"), 30, 40, 0xCC2200).getPath());
        String photo2 = Uploads.upload(OssUploader.getInstance()::uploadImage, Uploads.photo(new File(app.getCacheDir(), "l2.png"), 30, 40, 0x0044CC).getPath());
        File voice = new File(app.getCacheDir(), "hello.m4a");
        Files.write(voice.toPath(), "Lena says hello".getBytes(StandardCharsets.UTF_8));
        String voiceKey = Uploads.upload(OssUploader.getInstance()::uploadVoice, voice.getPath());
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(OssUploader.urlPrefix + voiceKey), new ShadowMediaPlayer.MediaInfo(4000, 0));
        int lena = ChatTextTest.otherUser("Lena");
        BackendState state = LocalBackend.get().state;
        synchronized (state) {
            BackendState.User user = state.user(lena);
            user.profile.put("facades", "[{\"type\":0,\"path\":\"" + photo1 + "\",\"sequence\":1},{\"type\":0,\"path\":\"" + photo2 + "\",\"sequence\":2}]");
            user.profile.put("introduction", "Hiking on Sundays");
            user.profile.put("voice_introduction", voiceKey);
            user.profile.put("height", 168);
        }

        MeetMainActtivity main = Robolectric.buildActivity(MeetMainActtivity.class).setup().get();
        View root = main.getWindow().getDecorView();
        SignedIn.until(() -> {
            BrowseRecommendedUsersTest.layOut(root);
            return BrowseRecommendedUsersTest.withText(root, "Lena") != null;
        });
        BrowseRecommendedUsersTest.cardOf(BrowseRecommendedUsersTest.withText(root, "Lena")).performClick();
        FunNewSkinUserProofileActivity profile = open(SignedIn.next(FunNewSkinUserProofileActivity.class));
        SignedIn.until(() -> ("ID:" + lena).contentEquals(text(profile, R.id.tv_id)) && profile.getVoicePlayer().isPlaying());
        assertEquals("Lena", text(profile, R.id.tv_name));
        assertEquals(String.valueOf(Period.between(LocalDate.parse("1994-02-03"), LocalDate.now()).getYears()), text(profile, R.id.tv_age));
        assertEquals("Hiking on Sundays", text(profile, R.id.tv_signature));
        assertEquals("5.51ft", text(profile, R.id.tv_height));
        assertEquals(2, ((Banner<?, ?>) profile.findViewById(R.id.layout_banner)).getRealCount());
        assertEquals(View.VISIBLE, profile.findViewById(R.id.ll_voice).getVisibility());

        Pace.tap(profile.findViewById(R.id.ll_accost));
        SignedIn.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return state.isFriend(me, lena);
        });

        Pace.tap(profile.findViewById(R.id.ll_chat));
        assertEquals(String.valueOf(lena), SignedIn.next(MeetNewSkinChaatActivity.class).getStringExtra("key_user_id"));

        Pace.tap(profile.findViewById(R.id.iv_report));
        tapDialog(ViewIds.tv_text2);
        assertEquals(lena, SignedIn.next(MeetNewSkinRepoortActivity.class).getIntExtra("targetUserId", 0));

        Pace.tap(profile.findViewById(R.id.iv_report));
        tapDialog(ViewIds.tv_text1);
        tapDialog(ViewIds.tv_text2);
        SignedIn.until(profile::isFinishing);
        synchronized (state) {
            assertTrue(state.blacklists.get(me).contains(lena));
        }
    }

    @Test
    public void profileOpenedFromTheBlacklistShowsTheUser() {
        int bob = BrowseRecommendedUsersTest.otherUser("Bob", 0, "1994-02-03");
        int me = SignedIn.user("Ann", 1);
        BackendState state = LocalBackend.get().state;
        synchronized (state) {
            state.blacklists.computeIfAbsent(me, k -> new LinkedHashSet<>()).add(bob);
        }
        FunBlackListtActivity list = Robolectric.buildActivity(FunBlackListtActivity.class).setup().get();
        SignedIn.until(() -> BrowseRecommendedUsersTest.withText(list.getWindow().getDecorView(), "Bob") != null);
        BrowseRecommendedUsersTest.withText(list.getWindow().getDecorView(), "Bob").performClick();
        FunNewSkinUserProofileActivity profile = open(SignedIn.next(FunNewSkinUserProofileActivity.class));
        SignedIn.until(() -> "Bob".contentEquals(text(profile, R.id.tv_name)));
        assertEquals("ID:" + bob, text(profile, R.id.tv_id));
    }

    private static FunNewSkinUserProofileActivity open(Intent intent) {
        return Robolectric.buildActivity(FunNewSkinUserProofileActivity.class, intent).setup().get();
    }

    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Taps a row of the dialog shown last. */
    private static void tapDialog(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
