package com.melvalia.xmeet.edit.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.funme.lite.R;
import com.google.android.material.tabs.TabLayout;
import com.melvalia.xmeet.bean.LikeDataExtKt;
import com.melvalia.xmeet.chat.ChatTextTest;
import com.melvalia.xmeet.edit.ui.picker.NumberPicker;
import com.melvalia.xmeet.main.ui.activity.MeetMainActtivity;
import com.melvalia.xmeet.profile.ui.FunNewSkinUserProofileActivity;
import com.melvalia.xmeet.sub.activity.LikeNewSkinSubbsActivity;
import com.melvalia.xmeet.testing.AppTestRunner;
import com.melvalia.xmeet.testing.Chats;
import com.melvalia.xmeet.testing.Pace;
import com.melvalia.xmeet.testing.SignedIn;
import com.melvalia.xmeet.testing.Uploads;
import com.yalantis.ucrop.UCropActivity;
import com.youth.banner.Banner;

import app.home.listeners.BrowseRecommendedUsersTest;
import app.friend.UserProfile;
import app.image.OssUploader;
import app.meet.edit.listeners.PhotoOptionsDialog;
import app.meet.edit.listeners.RangeSelectDialog;
import app.res2.ViewIds;

import java.io.File;
import java.time.Duration;
import java.time.LocalDate;
import java.time.Period;
import java.util.List;

import localserver.BackendState;
import localserver.LocalBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * H3: from the Me tab's edit icon, the user adds photos through the picker and uCrop's stand-in
 * and deletes one, changes the nickname (an empty one is
 * refused), the bio and the interests, and saves: the server holds them (/user/saveUserInfo) and the user's own
 * profile shows them.
 */
@RunWith(AppTestRunner.class)
public class EditMyProfileTest {
    @Test
    public void editedProfileIsSavedAndShown() throws Exception {
        int me = ChatTextTest.startedAndSignedIn("Tom");
        MeetMainActtivity main = Robolectric.buildActivity(MeetMainActtivity.class).setup().get();
        LikeEditProfilleActivity edit = editScreen(main);
        int[] colours = {0xCC2200, 0x0044CC, 0x22AA44};
        for (int slot = 0; slot < 3; slot++) addPhoto(edit, slot, colours[slot]);
        String avatar = edit.getPhotoAdapter().getItem(0).toString();
        String second = edit.getPhotoAdapter().getItem(1).toString();
        Pace.tap(slot(edit, 2).findViewById(R.id.tl));
        assertEquals("", edit.getPhotoAdapter().getItem(2));

        Pace.tap(edit.findViewById(R.id.tv_name));
        Intent inputIntent = SignedIn.next(MeetEditInputtActivity.class);
        Activity input = Robolectric.buildActivity(MeetEditInputtActivity.class, inputIntent).setup().get();
        ((EditText) input.findViewById(ViewIds.et_content)).setText("");
        input.findViewById(ViewIds.iv_done).performClick();
        assertFalse("an empty nickname was taken", input.isFinishing());
        ((EditText) input.findViewById(ViewIds.et_content)).setText("Tommy");
        input.findViewById(ViewIds.iv_done).performClick();
        assertTrue(input.isFinishing());
        shadowOf(edit).receiveResult(inputIntent, shadowOf(input).getResultCode(), shadowOf(input).getResultIntent());
        ((EditText) edit.findViewById(R.id.et_intro)).setText("Coffee and chess");

        List<String> interests = LikeDataExtKt.interListWithTag().get(0).getValue().subList(0, 2);
        Pace.tap(edit.findViewById(R.id.tv_interest_add));
        Intent pickIntent = SignedIn.next(FunNewInterestSeelectActivity.class);
        Activity picker = Robolectric.buildActivity(FunNewInterestSeelectActivity.class, pickIntent).setup().get();
        for (String interest : interests) {
            BrowseRecommendedUsersTest.layOut(picker.getWindow().getDecorView());
            SignedIn.tap(picker.getWindow().getDecorView(), interest);
        }
        Pace.tap(picker.findViewById(ViewIds.iv_back));
        shadowOf(edit).receiveResult(pickIntent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        Pace.tap(edit.findViewById(R.id.iv_done));
        SignedIn.until(edit::isFinishing);
        BackendState state = LocalBackend.get().state;
        synchronized (state) {
            BackendState.User user = state.user(me);
            assertEquals("Tommy", user.profile.get("nick_name"));
            assertEquals("Coffee and chess", user.profile.get("introduction"));
            assertEquals(avatar, user.profile.get("avatar"));
            assertTrue(user.profile.get("facades").toString().contains(second));
            assertEquals(LikeDataExtKt.toInterestCode(interests.get(0)) + "," + LikeDataExtKt.toInterestCode(interests.get(1)), user.profile.get("interests"));
        }

        Pace.tap(main.findViewById(R.id.ri_icon));
        FunNewSkinUserProofileActivity profile = Robolectric.buildActivity(FunNewSkinUserProofileActivity.class,
                SignedIn.next(FunNewSkinUserProofileActivity.class)).setup().get();
        SignedIn.until(() -> "Tommy".contentEquals(((TextView) profile.findViewById(R.id.tv_name)).getText())
                && ((Banner<?, ?>) profile.findViewById(R.id.layout_banner)).getRealCount() == 2);
        assertEquals("Coffee and chess", ((TextView) profile.findViewById(R.id.tv_signature)).getText().toString());
        assertEquals(2, ((ViewGroup) profile.findViewById(R.id.flex_my_interests)).getChildCount());
    }

    /**
     * H3, mood: on the Messages tab's mood icon, "want quiet" is for subscribers (a user without a
     * subscription is sent to the subscription screen, the mood unchanged); "want to chat" is saved
     * on the server (/user/save_mood).
     */
    @Test
    public void moodIsSavedAndQuietNeedsASubscription() throws Exception {
        int me = ChatTextTest.startedAndSignedIn("Tom");
        MeetMainActtivity main = Robolectric.buildActivity(MeetMainActtivity.class).setup().get();
        ((TabLayout) main.findViewById(ViewIds.tab_layout)).getTabAt(MeetMainActtivity.messageTabIndex).view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Pace.tap(main.findViewById(ViewIds.iv_mood));
        Dialog moods = ShadowDialog.getLatestDialog();
        Pace.tap(moods.findViewById(ViewIds.fl_want_quiet));
        SignedIn.next(LikeNewSkinSubbsActivity.class);
        BackendState state = LocalBackend.get().state;
        synchronized (state) {
            assertNull(state.user(me).profile.get("today_mood"));
        }
        Pace.tap(moods.findViewById(ViewIds.fl_want_to_chat));
        SignedIn.until(() -> {
            synchronized (state) {
                return "lively".equals(state.user(me).profile.get("today_mood"));
            }
        });
    }

    /**
     * H3: the birthday turned on the date wheels, the height and weight slid on their dialogs and
     * the photos reordered by a drag (the second becomes the avatar) are saved (/user/saveUserInfo)
     * and my profile shows the age, height and weight.
     */
    @Test
    public void birthdayHeightWeightAndPhotoOrderAreSavedAndShown() throws Exception {
        int me = ChatTextTest.startedAndSignedIn("Tom");
        MeetMainActtivity main = Robolectric.buildActivity(MeetMainActtivity.class).setup().get();
        LikeEditProfilleActivity edit = editScreen(main);
        addPhoto(edit, 0, 0xCC2200);
        addPhoto(edit, 1, 0x0044CC);
        String second = edit.getPhotoAdapter().getItem(1).toString();
        drag(edit.findViewById(R.id.recycler_photos), 1, 0);
        assertEquals(second, edit.getPhotoAdapter().getItem(0));

        Pace.tap(edit.findViewById(R.id.tv_birthday));
        Intent birthdayIntent = SignedIn.next(FunEditBirthdaayActivity.class);
        Activity birthday = Robolectric.buildActivity(FunEditBirthdaayActivity.class, birthdayIntent).setup().visible().get();
        BrowseRecommendedUsersTest.layOut(birthday.getWindow().getDecorView());
        turnTo(birthday.findViewById(ViewIds.year_picker), 1990);
        assertEquals("1990", ((TextView) birthday.findViewById(ViewIds.tv_year)).getText().toString());
        birthday.findViewById(ViewIds.iv_done).performClick();
        shadowOf(edit).receiveResult(birthdayIntent, shadowOf(birthday).getResultCode(), shadowOf(birthday).getResultIntent());

        slide(edit, R.id.ll_height, 180, 90, 220);
        slide(edit, R.id.ll_weight, 70, 10, 120);
        assertEquals("180", ((TextView) edit.findViewById(R.id.tv_height)).getText().toString());

        Pace.tap(edit.findViewById(R.id.iv_done));
        SignedIn.until(edit::isFinishing);
        BackendState state = LocalBackend.get().state;
        synchronized (state) {
            BackendState.User user = state.user(me);
            assertTrue("birthday " + user.profile.get("birthday"), user.profile.get("birthday").toString().startsWith("1990-"));
            assertEquals(180, user.profile.get("height"));
            assertEquals(70, user.profile.get("weight"));
            assertEquals(second, user.profile.get("avatar"));
        }

        Pace.tap(main.findViewById(R.id.ri_icon));
        FunNewSkinUserProofileActivity profile = Robolectric.buildActivity(FunNewSkinUserProofileActivity.class,
                SignedIn.next(FunNewSkinUserProofileActivity.class)).setup().get();
        SignedIn.until(() -> "5.91ft".contentEquals(((TextView) profile.findViewById(R.id.tv_height)).getText()));
        assertEquals("154lb", ((TextView) profile.findViewById(R.id.tv_weight)).getText().toString());
        assertEquals(String.valueOf(Period.between(LocalDate.parse(state.user(me).profile.get("birthday").toString()), LocalDate.now()).getYears()),
                ((TextView) profile.findViewById(R.id.tv_age)).getText().toString());
    }

    /**
     * H3 for a woman: her first photo (the avatar) must show a face (ML Kit's detector): a plain
     * photo is refused, a photo of her face is uploaded and saved as her avatar.
     */
    @Test
    public void womansFirstPhotoMustShowAFace() throws Exception {
        int me = Chats.signedIn("Eva", 1);
        LikeEditProfilleActivity edit = editScreen(Robolectric.buildActivity(MeetMainActtivity.class).setup().get());
        pick(edit, 0, Uploads.photo(file("plain.png"), 90, 160, 0x22AA44));
        crop(edit);
        SignedIn.until(() -> edit.getExitDialog().isShowing());
        assertEquals("", edit.getPhotoAdapter().getItem(0));
        edit.getExitDialog().dismiss();

        String avatar = addPhoto(edit, 0, Uploads.face(file("face.jpg")));
        Pace.tap(edit.findViewById(R.id.iv_done));
        SignedIn.until(edit::isFinishing);
        assertEquals(avatar, LocalBackend.get().state.user(me).profile.get("avatar"));
    }

    /** H3 for a verified woman: the face-match service finds her new avatar's face like her verification photo's; it is shown and saved. */
    @Test
    public void verifiedWomansAvatarWithHerFaceIsShownAndSaved() throws Exception {
        LikeEditProfilleActivity edit = verifiedWomansEditScreen(Uploads.face(file("selfie.jpg")));
        String avatar = addPhoto(edit, 0, Uploads.face(file("face.jpg")));
        Pace.tap(edit.findViewById(R.id.iv_done));
        SignedIn.until(edit::isFinishing);
        assertEquals(avatar, LocalBackend.get().state.user(UserProfile.getInstance().getUserId()).profile.get("avatar"));
    }

    /**
     * H3 for a verified woman whose verification photo shows no face: the face match scores 0, so
     * her new avatar takes the not-similar path (keep it, change it or cancel); cancel keeps the old one.
     */
    @Test
    public void avatarUnlikeHerVerificationPhotoTakesTheNotSimilarPath() throws Exception {
        LikeEditProfilleActivity edit = verifiedWomansEditScreen(Uploads.photo(file("selfie.png"), 90, 160, 0xD9A07A));
        pick(edit, 0, Uploads.face(file("face.jpg")));
        crop(edit);
        SignedIn.until(() -> ShadowDialog.getLatestDialog() instanceof PhotoOptionsDialog && ShadowDialog.getLatestDialog().isShowing());
        Pace.tap(ShadowDialog.getLatestDialog().findViewById(ViewIds.tv_cancel));
        assertEquals("", edit.getPhotoAdapter().getItem(0));
    }

    /**
     * C2, H1: my profile, as the Me tab's avatar opens it, shows my age: the start saved my
     * recommend settings, the age shown (/user/saveRecommendConfig).
     */
    @Test
    public void myProfileShowsMyAge() throws Exception {
        int me = ChatTextTest.startedAndSignedIn("Tom");
        SignedIn.settled();
        assertEquals(Integer.valueOf(1), LocalBackend.get().state.user(me).recommendConfig.get("show_age"));
        assertEquals(String.valueOf(Period.between(LocalDate.parse("1996-04-12"), LocalDate.now()).getYears()), ageOnMyProfile());
    }

    /**
     * C2, H1: a subscriber's recommend settings, saved on the servers from another device, come
     * back when the app starts here (/user/getRecommendConfig): my profile shows my age.
     */
    @Test
    public void aSubscribersSettingsAreRestoredOnANewStart() throws Exception {
        BackendState state = LocalBackend.get().state;
        ChatTextTest.startedAndSignedIn("Tom", id -> {
            state.setVipUntil(id, System.currentTimeMillis() + 86_400_000L);
            state.user(id).recommendConfig.putAll(java.util.Map.of("gender", 1, "distance", 160, "min_age", 20,
                    "max_age", 40, "show_age", 1, "show_location", 0));
        });
        SignedIn.settled();
        assertEquals(String.valueOf(Period.between(LocalDate.parse("1996-04-12"), LocalDate.now()).getYears()), ageOnMyProfile());
    }

    /** My profile as the Me tab's avatar opens it, before the servers' copy of the profile arrives: the age it shows, or null. */
    private static String ageOnMyProfile() throws InterruptedException {
        MeetMainActtivity main = Robolectric.buildActivity(MeetMainActtivity.class).setup().get();
        ((TabLayout) main.findViewById(ViewIds.tab_layout)).getTabAt(MeetMainActtivity.meTabIndex).view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Pace.tap(main.findViewById(R.id.ri_icon));
        FunNewSkinUserProofileActivity profile = Robolectric.buildActivity(FunNewSkinUserProofileActivity.class,
                SignedIn.next(FunNewSkinUserProofileActivity.class)).create().get();
        TextView age = profile.findViewById(R.id.tv_age);
        return age.getVisibility() == android.view.View.VISIBLE ? age.getText().toString() : null;
    }

    /** The Me tab's edit icon, tapped: the edit screen it opens. */
    private static LikeEditProfilleActivity editScreen(MeetMainActtivity main) throws InterruptedException {
        TabLayout tabs = main.findViewById(ViewIds.tab_layout);
        tabs.getTabAt(MeetMainActtivity.meTabIndex).view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Pace.tap(main.findViewById(R.id.iv_edit));
        return Robolectric.buildActivity(LikeEditProfilleActivity.class, SignedIn.next(LikeEditProfilleActivity.class)).setup().get();
    }

    /** A photo of this colour picked into the slot, cropped and uploaded. */
    private static void addPhoto(LikeEditProfilleActivity edit, int slot, int colour) throws Exception {
        addPhoto(edit, slot, Uploads.photo(file("p" + slot + ".png"), 90, 160, colour));
    }

    /** The photo picked into the slot, cropped and uploaded; returns its key. */
    private static String addPhoto(LikeEditProfilleActivity edit, int slot, File photo) throws Exception {
        pick(edit, slot, photo);
        crop(edit);
        SignedIn.until(() -> edit.getPhotoAdapter().getItem(slot).toString().startsWith("user-"));
        return edit.getPhotoAdapter().getItem(slot).toString();
    }

    /** A file of the device's. */
    private static File file(String name) {
        return new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), name);
    }

    /** A woman signed in, verified on the server with this selfie (uploaded from her device): her edit screen once the app knows it. */
    private static LikeEditProfilleActivity verifiedWomansEditScreen(File selfie) throws InterruptedException {
        Chats.signedIn("Eva", 1, id -> {
            String key = Uploads.upload(OssUploader.getInstance()::uploadImage, selfie.getPath());
            BackendState state = LocalBackend.get().state;
            synchronized (state) {
                state.user(id).profile.put("authenticate_state", 1);
                state.user(id).profile.put("authenticate_photo", key);
            }
        });
        SignedIn.until(() -> UserProfile.getInstance().getAuthState() == 1);
        return editScreen(Robolectric.buildActivity(MeetMainActtivity.class).setup().get());
    }

    /** Holds a photo down until the grid lets it be dragged, drags it onto the other slot and lets go. */
    private static void drag(RecyclerView grid, int from, int to) {
        BrowseRecommendedUsersTest.layOut(grid.getRootView());
        android.view.View start = grid.findViewHolderForAdapterPosition(from).itemView;
        android.view.View end = grid.findViewHolderForAdapterPosition(to).itemView;
        // The photo is let go a little before the other slot's corner, so that it has passed over it.
        float x0 = start.getX() + start.getWidth() / 2f, y0 = start.getY() + start.getHeight() / 2f;
        float x1 = x0 + end.getX() - start.getX() - 10, y1 = y0 + end.getY() - start.getY() - 10;
        long down = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x0, y0, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getTapTimeout() + ViewConfiguration.getLongPressTimeout() + 200));
        for (int step = 1; step <= 10; step++) {
            grid.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
                    x0 + (x1 - x0) * step / 10, y0 + (y1 - y0) * step / 10, 0));
            BrowseRecommendedUsersTest.layOut(grid.getRootView());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        grid.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x1, y1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Drags the date wheel, as a finger does, until it shows the value (down brings earlier values), and lets go. */
    private static void turnTo(NumberPicker wheel, int value) {
        long down = SystemClock.uptimeMillis();
        float x = wheel.getWidth() / 2f, y = wheel.getHeight() / 2f;
        wheel.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 0; step < 20000 && wheel.getValue() != value; step++) {
            y += value < wheel.getValue() ? 2 : -2;
            wheel.dispatchTouchEvent(MotionEvent.obtain(down, down + step, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        wheel.dispatchTouchEvent(MotionEvent.obtain(down, down + 30000, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(value, wheel.getValue());
    }

    /** Taps the row, slides its dialog's bar from the value shown to this one, as a finger does, and taps done. */
    private static void slide(LikeEditProfilleActivity edit, int row, int value, int min, int max) throws InterruptedException {
        Pace.tap(edit.findViewById(row));
        Dialog dialog = ShadowDialog.getLatestDialog();
        BrowseRecommendedUsersTest.layOut(dialog.getWindow().getDecorView());
        android.view.View bar = dialog.findViewById(ViewIds.seekbar);
        float from = (((RangeSelectDialog) dialog).value - min) * bar.getWidth() / (float) (max - min);
        float to = (value - min + 0.5f) * bar.getWidth() / (max - min);
        long down = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, from, 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_MOVE, to, 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(down, down + 200, MotionEvent.ACTION_UP, to, 10, 0));
        dialog.findViewById(ViewIds.iv_done).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The photo grid's slot, laid out. */
    private static android.view.View slot(LikeEditProfilleActivity edit, int position) {
        BrowseRecommendedUsersTest.layOut(edit.getWindow().getDecorView());
        RecyclerView grid = edit.findViewById(R.id.recycler_photos);
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the slot, picks the album in the picker dialog, and the system picker returns the file. */
    private static void pick(LikeEditProfilleActivity edit, int position, File file) throws InterruptedException {
        Pace.tap(slot(edit, position));
        Pace.tap(ShadowDialog.getLatestDialog().findViewById(ViewIds.btn_album));
        ShadowActivity.IntentForResult picker = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals("android.provider.action.PICK_IMAGES", picker.intent.getAction());
        shadowOf(edit).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** uCrop's screen, started by the edit screen, crops and returns its result. */
    private static void crop(LikeEditProfilleActivity edit) {
        ShadowActivity.IntentForResult crop = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(UCropActivity.class.getName(), crop.intent.getComponent().getClassName());
        Activity cropper = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
        shadowOf(edit).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
