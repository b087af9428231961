package com.melvalia.xmeet.login.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.funme.lite.R;
import com.melvalia.xmeet.bean.MeetPWRespponse;
import com.melvalia.xmeet.testing.AppTestRunner;
import com.melvalia.xmeet.testing.SignedIn;

import app.common.res.IdRes;
import app.res2.ViewIds;
import app.ui.dialog3.SingleButtonDialog;

import java.util.Map;

import localserver.BackendState;
import localserver.LocalBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** B4: a user types user id and password on the password screen and logs in. */
@RunWith(AppTestRunner.class)
public class LoginWithPasswordTest {

    private static BackendState.User registered(String phone, String password) {
        BackendState state = LocalBackend.get().state;
        BackendState.User user = state.register(state.createAccount("mobile", phone),
                Map.of("nick_name", "Ana", "gender", 2, "birthday", "1996-04-12"));
        if (password != null) state.setPassword(user.userId, password);
        return user;
    }

    private static MeetNewSkinLoginnPWActivity logIn(String userId, String password) {
        MeetNewSkinLoginnPWActivity screen = Robolectric.buildActivity(MeetNewSkinLoginnPWActivity.class).setup().get();
        assertFalse(screen.findViewById(ViewIds.btn_login).isEnabled());
        ((EditText) screen.findViewById(ViewIds.et_user_id)).setText(userId);
        ((EditText) screen.findViewById(ViewIds.et_user_pw)).setText(password);
        assertTrue(screen.findViewById(ViewIds.btn_login).isEnabled());
        screen.findViewById(ViewIds.btn_login).performClick();
        return screen;
    }

    @Test
    public void userIdAndPasswordLogIn() {
        BackendState.User user = registered("+15550107001", "pass-7001");
        MeetNewSkinLoginnPWActivity screen = logIn(String.valueOf(user.userId), "pass-7001");
        SignedIn.until(screen::isFinishing);
        assertEquals(200, shadowOf(screen).getResultCode());
        MeetPWRespponse account = (MeetPWRespponse) shadowOf(screen).getResultIntent().getSerializableExtra("pw");
        assertEquals("mobile", account.getAccount_type());
        assertEquals("+15550107001", account.getOpen_id());
    }

    /** The message of the one-button dialog the screen shows (its loading dialog aside). */
    private static String dialogAfter(MeetNewSkinLoginnPWActivity screen) {
        Dialog[] shown = new Dialog[1];
        SignedIn.until(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog instanceof SingleButtonDialog && dialog.isShowing()) shown[0] = dialog;
            }
            return shown[0] != null;
        });
        assertFalse(screen.isFinishing());
        String text = ((TextView) shown[0].findViewById(IdRes.tv_message)).getText().toString();
        shown[0].dismiss();
        ShadowDialog.reset();
        return text;
    }

    @Test
    public void wrongPasswordUnknownIdAndNoPasswordShowTheirDialogs() {
        BackendState.User user = registered("+15550107002", "pass-7002");
        BackendState.User withoutPassword = registered("+15550107003", null);
        String wrong = dialogAfter(logIn(String.valueOf(user.userId), "not-it"));
        assertEquals(wrong, dialogAfter(logIn("99999999", "pass-7002")));
        assertEquals(wrong, screenString(R.string.e6));
        assertEquals(screenString(R.string.ae7), dialogAfter(logIn(String.valueOf(withoutPassword.userId), "any")));
    }

    private static String screenString(int id) {
        return org.robolectric.RuntimeEnvironment.getApplication().getString(id);
    }
}
