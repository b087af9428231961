/*
 * Exercises password login on the local backend. Accounts are made by phone, with or without a
 * password. The password screen is opened from the login page, the id and password are typed, and
 * login is tapped. A correct pair finishes the screen, and its result is handed back to the login
 * page by hand. The main screen must then open, with the backend marking the user logged in and
 * UserProfile holding the user's id. A wrong password, an unknown id or a missing password each
 * show a one-button dialog. dialogAfter reads that dialog and dismisses it, so the same screen can
 * be retried.
 */
package com.melvalia.xmeet.login.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.funme.lite.R;
import com.melvalia.xmeet.main.ui.activity.MeetMainActtivity;
import com.melvalia.xmeet.testing.AppTestRunner;
import com.melvalia.xmeet.testing.SignedIn;

import app.common.res.IdRes;
import app.friend.UserProfile;
import app.res2.ViewIds;
import app.ui.dialog3.SingleButtonDialog;

import java.util.Map;

import localserver.BackendState;
import localserver.LocalBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

/**
 * B4: on the login page a user picks "Log in with user ID and password", types them on the
 * password screen and is signed in to the account they belong to (here one made by phone), reaching
 * the main screen; a wrong password, an unknown id and a user without a password get their dialogs.
 */
@RunWith(AppTestRunner.class)
public class LoginWithPasswordTest {

    /**
     * Creates a "mobile" account for the phone, registers a fixed profile on it, and returns the
     * backend's user record.
     */
    private static BackendState.User registered(String phone, String password) {
        BackendState state = LocalBackend.get().state;
        BackendState.User user = state.register(state.createAccount("mobile", phone),
                Map.of("nick_name", "Noor", "gender", 2, "birthday", "1996-04-12"));
        // A password is set only when one is given. Null leaves a user without a password, which
        // is the R.string.ae7 case.
        if (password != null) state.setPassword(user.userId, password);
        return user;
    }

    /** The password screen as the login page opens it. */
    private static MeetNewSkinLoginnPWActivity passwordScreen(LikeNewSkinLoginMMainActivity login) {
        // Uses R.id.tv_id_login directly, unlike the ViewIds lookups used on the other screens.
        login.findViewById(R.id.tv_id_login).performClick();
        return SignedIn.open(MeetNewSkinLoginnPWActivity.class);
    }

    private static void logIn(MeetNewSkinLoginnPWActivity screen, String userId, String password) {
        ((EditText) screen.findViewById(ViewIds.et_user_id)).setText(userId);
        ((EditText) screen.findViewById(ViewIds.et_user_pw)).setText(password);
        // The login button must be enabled once both fields hold text; the first test checks it is
        // disabled on the empty screen.
        assertTrue(screen.findViewById(ViewIds.btn_login).isEnabled());
        screen.findViewById(ViewIds.btn_login).performClick();
    }

    @Test
    public void wrongPasswordThenUserIdAndPasswordSignIn() {
        BackendState.User user = registered("+15550117001", "pass-7001");
        LikeNewSkinLoginMMainActivity login = SignedIn.loginPage();
        MeetNewSkinLoginnPWActivity screen = passwordScreen(login);
        assertFalse(screen.findViewById(ViewIds.btn_login).isEnabled());
        // A wrong password for a real id must give the R.string.e6 message and keep the screen.
        logIn(screen, String.valueOf(user.userId), "not-it");
        assertEquals(screen.getString(R.string.e6), dialogAfter(screen));

        logIn(screen, String.valueOf(user.userId), "pass-7001");
        // A successful login finishes the password screen with a result.
        SignedIn.until(screen::isFinishing);
        // Robolectric does not deliver that result on its own, so the screen's result code and
        // intent are passed to the login page as its activity result. The main screen is expected
        // to open from there.
        shadowOf(login).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        SignedIn.open(MeetMainActtivity.class);
        assertTrue(LocalBackend.get().state.user(user.userId).loggedIn);
        assertEquals(user.userId, UserProfile.instance.getUserId());
    }

    @Test
    public void unknownIdAndAUserWithoutPasswordShowTheirDialogs() {
        BackendState.User withoutPassword = registered("+15550117003", null);
        MeetNewSkinLoginnPWActivity screen = passwordScreen(SignedIn.loginPage());
        // The id 99999999 is taken as one no registered user has. It gets the same R.string.e6
        // message as a wrong password.
        logIn(screen, "99999999", "pass-7002");
        assertEquals(screen.getString(R.string.e6), dialogAfter(screen));
        // A registered user with no password gets its own message, R.string.ae7, whatever password
        // is typed.
        logIn(screen, String.valueOf(withoutPassword.userId), "any");
        assertEquals(screen.getString(R.string.ae7), dialogAfter(screen));
    }

    /** The message of the one-button dialog the screen shows; the screen stays open. */
    private static String dialogAfter(MeetNewSkinLoginnPWActivity screen) {
        // A one-element array lets the lambda below store the dialog it finds, since a lambda can
        // only capture effectively final locals.
        Dialog[] shown = new Dialog[1];
        SignedIn.until(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                // Scans every dialog shown so far and keeps the last SingleButtonDialog in the
                // list that is still showing.
                if (dialog instanceof SingleButtonDialog && dialog.isShowing()) shown[0] = dialog;
            }
            return shown[0] != null;
        });
        // The dialog must not close the screen, so the next login can be tried on it.
        assertFalse(screen.isFinishing());
        String text = ((TextView) shown[0].findViewById(IdRes.tv_message)).getText().toString();
        shown[0].dismiss();
        // Clears Robolectric's record of shown dialogs, so a later call only sees dialogs shown
        // after this one.
        ShadowDialog.reset();
        return text;
    }
}
