/*
 * Drives a user's profile screen against the local backend. Each test first writes the other
 * user's data into BackendState while holding its lock. It then reaches the profile by tapping
 * that user's row on the Recommend tab (profileFromRecommendations). Because the profile fills in
 * only after its requests return, the test waits with SignedIn.until before it asserts on views or
 * taps actions. After each action it checks either the intent that was started or the server's
 * state. tapDialog acts on whichever dialog was shown last, so each call must come right after the
 * tap that opens its dialog.
 */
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
import com.melvalia.xmeet.bean.MeetGiftDto;
import com.melvalia.xmeet.chat.ChatTextTest;
import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity;
import com.melvalia.xmeet.chat.SendGiftTest;
import com.melvalia.xmeet.main.ui.activity.MeetMainActtivity;
import com.melvalia.xmeet.report.MeetNewSkinRepoortActivity;
import com.melvalia.xmeet.setting.black.FunBlackListtActivity;
import com.melvalia.xmeet.testing.AppTestRunner;
import com.melvalia.xmeet.testing.Pace;
import com.melvalia.xmeet.testing.SignedIn;
import com.melvalia.xmeet.testing.Uploads;
import com.youth.banner.Banner;

import androidx.viewpager.widget.ViewPager;

import app.friend.UserProfile;
import app.home.listeners.BrowseRecommendedUsersTest;
import app.image.OssUploader;
import app.res2.ViewIds;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.time.LocalDate;
import java.time.Period;

import localserver.BackendState;
import localserver.GiftState;
import localserver.LocalBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import profile.actions.moments.MomentPagerAdapter;

/**
 * H1: a user's profile, opened from a row of the Recommend tab, shows the name, age, ID, photos,
 * voice introduction (played from the storage stand-in), bio and height the server holds; greet
 * makes the two friends on the server, chat opens the chat, report opens the report screen with the
 * user, and block puts the user on the server's blacklist and closes the profile; opened again
 * from the blacklist (Settings, Blacklist), the profile shows the user.
 */
@RunWith(AppTestRunner.class)
public class UserProfileTest {
    @Test
    public void profileShowsTheUserAndItsActionsReachTheirResults() throws Exception {
        // Keeps the signed-in user's id so that friendship and the blacklist can be checked on the
        // server later.
        int me = ChatTextTest.startedAndSignedIn("Tom");
        Application app = RuntimeEnvironment.getApplication();
        // Both photos go through the app's own uploader; the keys it returns are what the facades
        // entry below refers to.
        String photo1 = Uploads.upload(OssUploader.getInstance()::uploadImage, Uploads.photo(new File(app.getCacheDir(), "l1.png"), 30, 40, 0xCC2200).getPath());
        String photo2 = Uploads.upload(OssUploader.getInstance()::uploadImage, Uploads.photo(new File(app.getCacheDir(), "l2.png"), 30, 40, 0x0044CC).getPath());
        File voice = new File(app.getCacheDir(), "hello.m4a");
        Files.write(voice.toPath(), "Lena says hello".getBytes(StandardCharsets.UTF_8));
        String voiceKey = Uploads.upload(OssUploader.getInstance()::uploadVoice, voice.getPath());
        // Registers the uploaded voice's full URL with the media player shadow, with a 4000 ms
        // length, so the profile's player can prepare and start; without it, the wait for
        // isPlaying below would not end.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(OssUploader.urlPrefix + voiceKey), new ShadowMediaPlayer.MediaInfo(4000, 0));
        int lena = ChatTextTest.otherUser("Lena");
        BackendState state = LocalBackend.get().state;
        // The backend state is edited and read only while holding its monitor, both here and in
        // the later checks.
        synchronized (state) {
            BackendState.User user = state.user(lena);
            // Two photo entries with sequence 1 and 2; the banner count asserted below follows
            // from this list.
            user.profile.put("facades", "[{\"type\":0,\"path\":\"" + photo1 + "\",\"sequence\":1},{\"type\":0,\"path\":\"" + photo2 + "\",\"sequence\":2}]");
            user.profile.put("introduction", "Hiking on Sundays");
            user.profile.put("voice_introduction", voiceKey);
            user.profile.put("height", 168);
        }

        MeetMainActtivity main = Robolectric.buildActivity(MeetMainActtivity.class).setup().get();
        FunNewSkinUserProofileActivity profile = profileFromRecommendations(main, "Lena");
        // Waits for the ID, which shows the server's data has arrived, and for the voice
        // introduction to be playing.
        SignedIn.until(() -> ("ID:" + lena).contentEquals(text(profile, R.id.tv_id)) && profile.getVoicePlayer().isPlaying());
        assertEquals("Lena", text(profile, R.id.tv_name));
        // The expected age is worked out from 1994-02-03 with Period on the day the test runs, so
        // it matches the birth date the app shows Lena with.
        assertEquals(String.valueOf(Period.between(LocalDate.parse("1994-02-03"), LocalDate.now()).getYears()), text(profile, R.id.tv_age));
        assertEquals("Hiking on Sundays", text(profile, R.id.tv_signature));
        // The stored height of 168 is expected as 5.51ft, which is 168 / 30.48 = 5.5118 rounded to
        // two places.
        assertEquals("5.51ft", text(profile, R.id.tv_height));
        assertEquals(2, ((Banner<?, ?>) profile.findViewById(R.id.layout_banner)).getRealCount());
        assertEquals(View.VISIBLE, profile.findViewById(R.id.ll_voice).getVisibility());

        Pace.tap(profile.findViewById(R.id.ll_accost));
        // Each round advances the main looper by 200 ms so the greeting's delayed work can run
        // before friendship is checked on the server.
        SignedIn.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return state.isFriend(me, lena);
        });

        Pace.tap(profile.findViewById(R.id.ll_chat));
        assertEquals(String.valueOf(lena), SignedIn.next(MeetNewSkinChaatActivity.class).getStringExtra("key_user_id"));

        // The report icon opens a menu; its second row (tv_text2) opens the report screen for the
        // user.
        Pace.tap(profile.findViewById(R.id.iv_report));
        tapDialog(ViewIds.tv_text2);
        assertEquals(lena, SignedIn.next(MeetNewSkinRepoortActivity.class).getIntExtra("targetUserId", 0));

        // The same menu again: its first row asks to block, and the second row of the dialog that
        // follows confirms it.
        Pace.tap(profile.findViewById(R.id.iv_report));
        tapDialog(ViewIds.tv_text1);
        tapDialog(ViewIds.tv_text2);
        // The profile closes only after the block has gone through, so the blacklist check runs
        // after this wait.
        SignedIn.until(profile::isFinishing);
        synchronized (state) {
            assertTrue(state.blacklists.get(me).contains(lena));
        }

        // Opens the blacklist from the Settings screen's blacklist row.
        SignedIn.settings().findViewById(ViewIds.item_black).performClick();
        FunBlackListtActivity list = SignedIn.open(FunBlackListtActivity.class);
        // The blacklist loads from the server, so the test waits for Lena's row to appear before
        // clicking it.
        SignedIn.until(() -> BrowseRecommendedUsersTest.withText(list.getWindow().getDecorView(), "Lena") != null);
        BrowseRecommendedUsersTest.withText(list.getWindow().getDecorView(), "Lena").performClick();
        FunNewSkinUserProofileActivity blocked = SignedIn.open(FunNewSkinUserProofileActivity.class);
        // A blocked user's profile still loads the name and ID.
        SignedIn.until(() -> "Lena".contentEquals(text(blocked, R.id.tv_name)));
        assertEquals("ID:" + lena, text(blocked, R.id.tv_id));
    }

    /**
     * H1: the car Mia wears (the server's car_dress, one of the decorations /dress/dress_config
     * lists) shows on her profile; a gift sent from the chat that her profile opens is charged and
     * shows among her gifts when the profile is opened again.
     */
    @Test
    public void wornCarAndGiftsReceivedShowOnTheProfile() throws Exception {
        GiftState gifts = GiftState.get();
        // The catalogue gets tab 1 holding a gift, Rose (501), and a car item, car9, priced in
        // diamond.
        gifts.addTab(1, "Popular", 0);
        gifts.addGift(1, 501, "Rose", 2);
        gifts.addGoods(GiftState.CAR, "car9", "Sports car", "diamond", 50, 7);
        int mia = ChatTextTest.otherUser("Mia");
        BackendState state = LocalBackend.get().state;
        synchronized (state) {
            // car_dress names the car9 item added above, so the profile has a car to show.
            state.user(mia).profile.put("car_dress", "car9");
        }
        // Signs in with 100 gems, which the balance check below counts down from.
        MeetMainActtivity main = SendGiftTest.signedInWithGems("Tom", 100).get();
        int me = UserProfile.Companion.getInstance().getUserId6();
        FunNewSkinUserProofileActivity profile = profileFromRecommendations(main, "Mia");
        SignedIn.until(() -> ("ID:" + mia).contentEquals(text(profile, R.id.tv_id)));
        // The car view is visible, and the gift area stays hidden because Mia has no gifts yet.
        assertEquals(View.VISIBLE, profile.findViewById(R.id.iv_store).getVisibility());
        assertEquals(View.GONE, profile.findViewById(R.id.cl_gift).getVisibility());

        Pace.tap(profile.findViewById(R.id.ll_chat));
        MeetNewSkinChaatActivity chat = SignedIn.open(MeetNewSkinChaatActivity.class);
        SendGiftTest.send(chat, "Rose", "9");
        // If each rose costs the 2 given to addGift, nine of them take 18 of the 100, leaving 82.
        SignedIn.until(() -> state.balance(me, "diamond") == 82);

        // A new profile screen, so the gifts are requested again after the one sent from the chat.
        FunNewSkinUserProofileActivity again = profileFromRecommendations(main, "Mia");
        SignedIn.until(() -> again.findViewById(R.id.cl_gift).getVisibility() == View.VISIBLE);
        // The first gift in the pager's adapter is expected to be the one received, with the count
        // sent.
        MeetGiftDto rose = ((MomentPagerAdapter) ((ViewPager) again.findViewById(R.id.gift_viewpager)).getAdapter()).gifts.get(0);
        assertEquals("Rose", rose.getGiftName());
        assertEquals(9, rose.getGiftAmount());
    }

    /**
     * H1, D1: a friend made before this device signed in (the servers' /friends/ids, read at
     * sign-in) shows as a friend: the profile offers chat and no greeting.
     */
    @Test
    public void aFriendMadeBeforeThisDeviceSignedInShowsAsAFriend() throws Exception {
        int nadia = ChatTextTest.otherUser("Nadia");
        // The callback receives Tom's id at sign-in, so the friendship exists on the server before
        // the device reads its friend ids.
        ChatTextTest.startedAndSignedIn("Tom", id -> LocalBackend.get().state.befriend(id, nadia));
        MeetMainActtivity main = Robolectric.buildActivity(MeetMainActtivity.class).setup().get();
        FunNewSkinUserProofileActivity profile = profileFromRecommendations(main, "Nadia");
        SignedIn.until(() -> ("ID:" + nadia).contentEquals(text(profile, R.id.tv_id)));
        assertEquals(View.VISIBLE, profile.findViewById(R.id.ll_chat).getVisibility());
        // For a friend, the profile shows chat and hides the greeting button.
        assertEquals(View.GONE, profile.findViewById(R.id.ll_accost).getVisibility());
    }

    /** Taps the user's row on the Recommend tab; returns the profile it opens. */
    private static FunNewSkinUserProofileActivity profileFromRecommendations(MeetMainActtivity main, String name) throws InterruptedException {
        View root = main.getWindow().getDecorView();
        // Lays out the screen on each round so that rows arriving from the server get bound and
        // become findable.
        SignedIn.until(() -> {
            BrowseRecommendedUsersTest.layOut(root);
            return BrowseRecommendedUsersTest.withText(root, name) != null;
        });
        Pace.tap(BrowseRecommendedUsersTest.cardOf(BrowseRecommendedUsersTest.withText(root, name)));
        // SignedIn.next yields the intent the tap started, and open builds the profile from it.
        return open(SignedIn.next(FunNewSkinUserProofileActivity.class));
    }

    private static FunNewSkinUserProofileActivity open(Intent intent) {
        // setup() takes the screen through create, start and resume, so its views and requests are
        // live on return.
        return Robolectric.buildActivity(FunNewSkinUserProofileActivity.class, intent).setup().get();
    }

    private static String text(android.app.Activity screen, int id) {
        // Fails with a ClassCastException if the view is not a TextView.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Taps a row of the dialog shown last. */
    private static void tapDialog(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails early if the last dialog has already been dismissed, instead of clicking a view
        // that is no longer shown.
        assertTrue(dialog.isShowing());
        dialog.findViewById(id).performClick();
        // Runs the work the click posted to the main looper before the caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
