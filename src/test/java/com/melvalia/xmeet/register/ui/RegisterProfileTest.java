/*
 * Drives the registration wizard end to end under Robolectric against a local backend, then checks
 * what the backend stored. Most tests reach the wizard through wizardFor, which uses a phone
 * number and the SMS code read from the backend state, or through Google sign-in. They then click
 * through the invite, gender, name, birthday and photo pages, using SignedIn.until wherever a page
 * appears later. pickPhoto feeds the album's result and then the crop screen's result back into
 * the wizard, using image files that photo or Uploads.face write into the app's cache directory.
 * The assertions read the backend's user records and object storage only after the main screen has
 * opened.
 */
package com.melvalia.xmeet.register.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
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
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.contrarywind.view.WheelView;
import com.funme.lite.R;
import com.google.android.gms.auth.api.signin.SignInService;
import com.melvalia.xmeet.login.ui.FunNewSkinLogiinActivity;
import com.melvalia.xmeet.login.ui.LikeNewSkinLoginMMainActivity;
import com.melvalia.xmeet.login.ui.LoginWithGoogleTest;
import com.melvalia.xmeet.login.ui.MeetNewSkinLoginnVCActivity;
import com.melvalia.xmeet.main.ui.activity.MeetMainActtivity;
import com.melvalia.xmeet.testing.AppTestRunner;
import com.melvalia.xmeet.testing.SignedIn;
import com.melvalia.xmeet.testing.Uploads;
import com.yalantis.ucrop.UCropActivity;

import app.common.res.IdRes;
import app.res2.ViewIds;
import app.ui.dialog3.SingleButtonDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.Map;

import javax.imageio.ImageIO;

import localserver.BackendState;
import localserver.LocalBackend;
import localserver.ObjectStorageRoutes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * B5: a new phone number signs in and the registration wizard takes the user through invite code,
 * gender, name, the birthday turned on the wheels and a photo picked from the album (an image file
 * the test writes) and cropped, to the main screen; the server holds the profile with that birthday
 * and the uploaded photo.
 */
@RunWith(AppTestRunner.class)
public class RegisterProfileTest {

    @Test
    public void newPhoneUserRegistersWithBirthdayAndPhoto() throws IOException {
        // The same backend state is read twice: once before registration to show the number is
        // new, and once after to find the stored profile.
        BackendState state = LocalBackend.get().state;
        LikeNewRegisteerActivity wizard = wizardFor("5550109001");
        // The lookup uses "+1" plus the digits because wizardFor picks Canada on the phone screen
        // and the backend holds codes under "+1" + digits.
        assertNull("no user before registration", state.userByPhone("+15550109001"));

        wizard.findViewById(ViewIds.tv_skip_invite).performClick();
        wizard.findViewById(ViewIds.btn_male).performClick();
        ((EditText) wizard.findViewById(ViewIds.et_name)).setText("Ben");
        wizard.findViewById(ViewIds.btn_name_ok).performClick();
        // The birthday page is not shown as soon as the name is submitted, so the test waits for
        // it before turning the wheels.
        SignedIn.until(() -> wizard.findViewById(ViewIds.btn_birthday_ok).isShown());
        // Only the year wheel is turned and month and day stay where the page left them, which is
        // why the birthday check below looks only at the "1995-" prefix.
        turnTo(wizard.findViewById(R.id.year), 1995);
        wizard.findViewById(ViewIds.btn_birthday_ok).performClick();
        SignedIn.until(() -> wizard.findViewById(ViewIds.recycler_photos).isShown());
        // The finish button on the photo page is disabled until a photo is picked.
        assertFalse("register without a photo", wizard.findViewById(ViewIds.btn_choose_more_ok).isEnabled());

        pickPhoto(wizard, photo(600, 900));
        assertTrue(wizard.findViewById(ViewIds.btn_choose_more_ok).isEnabled());
        wizard.findViewById(ViewIds.btn_choose_more_ok).performClick();
        // The backend is read only after the main screen opens, so the profile is complete by
        // then.
        SignedIn.open(MeetMainActtivity.class);

        BackendState.User user = state.userByPhone("+15550109001");
        assertEquals("Ben", user.profile.get("nick_name"));
        // The male button is stored as gender 0; the woman's test below expects 1.
        assertEquals(0, user.profile.get("gender"));
        assertTrue("birthday " + user.profile.get("birthday"), user.profile.get("birthday").toString().startsWith("1995-"));
        // The profile's avatar holds an object key, and finding that key in object storage shows
        // the photo was uploaded, not just named.
        assertNotNull("the photo named is not stored", ObjectStorageRoutes.get().object(user.profile.get("avatar").toString()));
    }

    /**
     * A woman's photos are checked for a face first (ML Kit's detector): a photo without one asks
     * her for a clear photo and nothing registers; a photo of her face registers her.
     */
    @Test
    public void aWomanRegistersWithAPhotoOfHerFace() throws IOException {
        // Each test uses its own number, so every run registers a user who does not exist yet.
        LikeNewRegisteerActivity wizard = wizardFor("5550109002");
        wizard.findViewById(ViewIds.tv_skip_invite).performClick();
        wizard.findViewById(ViewIds.btn_female).performClick();
        ((EditText) wizard.findViewById(ViewIds.et_name)).setText("Eva");
        wizard.findViewById(ViewIds.btn_name_ok).performClick();
        SignedIn.until(() -> wizard.findViewById(ViewIds.btn_birthday_ok).isShown());
        // The birthday is left at its default. This flow also has an audio page, which the male
        // flow never reaches, and the test skips it.
        wizard.findViewById(ViewIds.btn_birthday_ok).performClick();
        wizard.findViewById(ViewIds.tv_audio_skip).performClick();
        SignedIn.until(() -> wizard.findViewById(ViewIds.recycler_photos).isShown());
        // A generated gradient image from photo is picked first, and the wizard refuses it.
        pickPhoto(wizard, photo(600, 900));
        wizard.findViewById(ViewIds.btn_choose_more_ok).performClick();

        // The refusal arrives as a single-button dialog once the check has run, so the test waits
        // for it to be showing.
        SignedIn.until(() -> ShadowDialog.getLatestDialog() instanceof SingleButtonDialog && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(wizard.getString(R.string.a59),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(IdRes.tv_message)).getText().toString());
        // A refused photo leaves no user on the server.
        assertNull(LocalBackend.get().state.userByPhone("+15550109002"));

        // The dialog is dismissed so that the retry starts from the same photo page.
        ShadowDialog.getLatestDialog().dismiss();
        // Uploads.face writes an image with a face into a cache file, which then goes through the
        // same album-and-crop path.
        pickPhoto(wizard, Uploads.face(new File(RuntimeEnvironment.getApplication().getCacheDir(), "album-face.jpg")));
        wizard.findViewById(ViewIds.btn_choose_more_ok).performClick();
        SignedIn.open(MeetMainActtivity.class);
        BackendState.User user = LocalBackend.get().state.userByPhone("+15550109002");
        assertEquals(1, user.profile.get("gender"));
        assertNotNull("the photo named is not stored", ObjectStorageRoutes.get().object(user.profile.get("avatar").toString()));
    }

    /** A new Google account goes through the wizard to the main screen; the server keeps no phone for it. */
    @Test
    public void newGoogleUserRegistersWithoutAPhone() throws IOException {
        // This test starts from the login page, not the phone screen, so the user never gets a
        // phone number.
        LikeNewSkinLoginMMainActivity login = SignedIn.loginPage();
        // Prepares the Google account that the next Google sign-in returns.
        SignInService.pick("104400119001", "ben@example.com", "Ben Cruz");
        LoginWithGoogleTest.signInWithGoogle(login);
        LikeNewRegisteerActivity wizard = SignedIn.open(LikeNewRegisteerActivity.class);

        wizard.findViewById(ViewIds.tv_skip_invite).performClick();
        wizard.findViewById(ViewIds.btn_male).performClick();
        ((EditText) wizard.findViewById(ViewIds.et_name)).setText("Ben");
        wizard.findViewById(ViewIds.btn_name_ok).performClick();
        SignedIn.until(() -> wizard.findViewById(ViewIds.btn_birthday_ok).isShown());
        wizard.findViewById(ViewIds.btn_birthday_ok).performClick();
        SignedIn.until(() -> wizard.findViewById(ViewIds.recycler_photos).isShown());
        pickPhoto(wizard, photo(600, 900));
        wizard.findViewById(ViewIds.btn_choose_more_ok).performClick();
        SignedIn.open(MeetMainActtivity.class);

        BackendState state = LocalBackend.get().state;
        // A Google user has no phone to look up, so the user is found through its account, keyed
        // by provider "google" and the account id.
        BackendState.User user = state.userOfAccount(state.findAccount("google", "104400119001"));
        assertEquals("Ben", user.profile.get("nick_name"));
        assertNull("phone " + user.phone, user.phone);
    }

    /** A wrong invite code gets the invalid-code dialog on the code page; a user's own code goes on to gender. */
    @Test
    public void wrongInviteCodeIsToldThenARightOneGoesOn() {
        BackendState state = LocalBackend.get().state;
        // A friend registered directly in the backend supplies a real invite code for the second
        // attempt.
        BackendState.User friend = state.register(state.createAccount("mobile", "+15550109099"), Map.of("nick_name", "Ali"));
        LikeNewRegisteerActivity wizard = wizardFor("5550109003");
        ((EditText) wizard.findViewById(ViewIds.et_code)).setText("ZZZZZZ");
        wizard.findViewById(ViewIds.btn_code_ok).performClick();
        SignedIn.until(() -> ShadowDialog.getLatestDialog() instanceof SingleButtonDialog && ShadowDialog.getLatestDialog().isShowing());
        // The invalid-code dialog is recognised by its title text, the string a12.
        assertEquals(wizard.getString(R.string.a12),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(IdRes.tv_title)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();
        // After the dialog the wizard is still on the code page, because the gender buttons are
        // not shown.
        assertFalse(wizard.findViewById(ViewIds.btn_male).isShown());

        ((EditText) wizard.findViewById(ViewIds.et_code)).setText(friend.inviteCode);
        wizard.findViewById(ViewIds.btn_code_ok).performClick();
        SignedIn.until(() -> wizard.findViewById(ViewIds.btn_male).isShown());
    }

    /** The wizard that the code screen opens for a new phone number. */
    static LikeNewRegisteerActivity wizardFor(String digits) {
        // The country is set to Canada and only the local digits are typed, so the full number
        // becomes "+1" + digits.
        FunNewSkinLogiinActivity phoneScreen = SignedIn.phoneScreen("Canada");
        ((EditText) phoneScreen.findViewById(ViewIds.et_phone)).setText(digits);
        phoneScreen.findViewById(ViewIds.bt_code).performClick();
        MeetNewSkinLoginnVCActivity codeScreen = SignedIn.open(MeetNewSkinLoginnVCActivity.class);
        ((EditText) codeScreen.findViewById(ViewIds.edit_text_view)).setText(LocalBackend.get().state.smsCode("+1" + digits));
        return SignedIn.open(LikeNewRegisteerActivity.class);
    }

    /** Drags the wheel, as a finger does, until it shows the value, and lets go. */
    static void turnTo(WheelView wheel, int value) {
        // One down time serves the whole gesture; each move event's time is the down time plus its
        // step number in milliseconds.
        long now = SystemClock.uptimeMillis();
        float y = 100;
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, y, 0));
        // The loop stops as soon as the centred item equals the target, or after 5000 moves, and
        // the assertion after release then fails if the target was never reached. Example: going
        // from 2000 to 1995, each step moves the finger 2 px down until 1995 is centred.
        for (int step = 0; step < 5000 && value != (Integer) wheel.getAdapter().getItem(wheel.getCurrentItem()); step++) {
            // Down brings earlier items to the centre, up later ones.
            y += value < (Integer) wheel.getAdapter().getItem(wheel.getCurrentItem()) ? 2 : -2;
            wheel.dispatchTouchEvent(MotionEvent.obtain(now, now + step, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        // Lifting the finger at down time plus 5000 ms ends the drag, and the check after it
        // confirms the wheel still shows the value once released.
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now + 5000, MotionEvent.ACTION_UP, 100, y, 0));
        assertEquals(value, wheel.getAdapter().getItem(wheel.getCurrentItem()));
    }

    /** An image file of this size, as a photo in the device's album. */
    static File photo(int width, int height) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < width; x++) {
            // Each pixel gets red from its column, green from its row and blue fixed at 0x80, so
            // the image is a smooth gradient. Example: at width 600, x = 300 gives red 300 * 255 /
            // 600 = 127, and the last column 599 gives 254.
            for (int y = 0; y < height; y++) image.setRGB(x, y, (x * 255 / width) << 16 | (y * 255 / height) << 8 | 0x80);
        }
        // The nanoTime in the name keeps the files from separate calls apart, so a second pick
        // never overwrites the first file.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "album-" + System.nanoTime() + ".png");
        ImageIO.write(image, "png", file);
        return file;
    }

    /** Taps the first photo slot, chooses the album, picks the file there and lets the crop screen crop it. */
    static void pickPhoto(LikeNewRegisteerActivity wizard, File picked) {
        RecyclerView slots = wizard.findViewById(ViewIds.recycler_photos);
        // The list is measured and laid out at a 1080 by 1920 size because a RecyclerView binds no
        // view holders before layout, and the next lookup of position 0 would otherwise find
        // nothing.
        slots.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        slots.layout(0, 0, 1080, 1920);
        slots.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Tapping a slot opens a sheet as the newest dialog.
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Starting from the sheet's root view, the test taps the entry whose text is the string
        // n_, which opens the album.
        SignedIn.tap(sheet.findViewById(ViewIds.tv_text2).getRootView(), wizard.getString(R.string.n_));
        // The album request is taken as the next activity the wizard started for a result, so its
        // request code can be answered below.
        ShadowActivity.IntentForResult album = shadowOf(wizard).getNextStartedActivityForResult();
        // The album's answer is RESULT_OK with the picked file's Uri as data.
        shadowOf(wizard).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // The crop screen crops as it opens and answers with the cropped file.
        UCropActivity crop = Robolectric.buildActivity(UCropActivity.class, SignedIn.next(UCropActivity.class)).setup().get();
        // The crop screen must have finished with RESULT_OK; if it had not, its result would never
        // reach the wizard.
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        // The crop result is handed back to the wizard as its result for the crop request.
        shadowOf(wizard).receiveResult(crop.getIntent(), shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        // The main looper is drained so that the wizard's posted work, such as enabling the finish
        // button, is done before the caller checks it.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
