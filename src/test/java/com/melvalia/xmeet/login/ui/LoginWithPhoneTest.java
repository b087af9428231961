package com.melvalia.xmeet.login.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.melvalia.xmeet.main.ui.activity.MeetMainActtivity;
import com.melvalia.xmeet.testing.AppTestRunner;
import com.melvalia.xmeet.testing.SignedIn;

import app.friend.UserProfile;
import app.res2.ViewIds;

import java.util.Map;

import localserver.BackendState;
import localserver.LocalBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** B3: a user picks the country, types the phone number, gets an SMS code and types it. */
@RunWith(AppTestRunner.class)
public class LoginWithPhoneTest {

    private static MeetNewSkinLoginnVCActivity codeScreen(String digits) {
        FunNewSkinLogiinActivity phoneScreen = SignedIn.phoneScreen("Canada");
        ((EditText) phoneScreen.findViewById(ViewIds.et_phone)).setText(digits);
        phoneScreen.findViewById(ViewIds.bt_code).performClick();
        return Robolectric.buildActivity(MeetNewSkinLoginnVCActivity.class,
                SignedIn.next(MeetNewSkinLoginnVCActivity.class)).setup().get();
    }

    @Test
    public void registeredUserLogsInWithPhoneAndSmsCode() {
        BackendState state = LocalBackend.get().state;
        BackendState.User user = state.register(state.createAccount("mobile", "+15550108001"),
                Map.of("nick_name", "Ana", "gender", 2, "birthday", "1996-04-12"));
        MeetNewSkinLoginnVCActivity screen = codeScreen("5550108001");
        ((EditText) screen.findViewById(ViewIds.edit_text_view)).setText(state.smsCode("+15550108001"));
        SignedIn.next(MeetMainActtivity.class);
        assertTrue(screen.isFinishing());
        assertTrue(state.user(user.userId).loggedIn);
        assertEquals(user.userId, UserProfile.instance.getUserId());
    }

    @Test
    public void wrongCodeShowsTheErrorAndStays() {
        BackendState state = LocalBackend.get().state;
        MeetNewSkinLoginnVCActivity screen = codeScreen("5550108002");
        String sent = state.smsCode("+15550108002");
        ((EditText) screen.findViewById(ViewIds.edit_text_view)).setText(sent.equals("000000") ? "111111" : "000000");
        SignedIn.until(() -> screen.findViewById(ViewIds.tv_error).getVisibility() == View.VISIBLE);
        assertFalse(screen.isFinishing());
        assertEquals(sent, state.smsCode("+15550108002"));
    }
}
