package com.melvalia.xmeet.login.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.funme.lite.R;
import com.melvalia.xmeet.main.ui.activity.MeetMainActtivity;
import com.melvalia.xmeet.testing.AppTestRunner;
import com.melvalia.xmeet.testing.SignedIn;
import com.melvalia.xmeet.widget.sidebar.FlshSideBar;

import app.friend.UserProfile;
import app.res2.ViewIds;

import java.util.Map;

import localserver.BackendState;
import localserver.LocalBackend;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * B3: from the launcher a registered user opens the phone login, picks the country, types the
 * phone number and gets an SMS code; a wrong code shows its error and keeps the screen, the code
 * sent signs the user in and opens the main screen.
 */
@RunWith(AppTestRunner.class)
public class LoginWithPhoneTest {

    @Test
    public void wrongCodeShowsTheErrorThenTheSentCodeSignsIn() {
        BackendState state = LocalBackend.get().state;
        BackendState.User user = state.register(state.createAccount("mobile", "+15550108001"),
                Map.of("nick_name", "Ana", "gender", 2, "birthday", "1996-04-12"));
        FunNewSkinLogiinActivity phoneScreen = SignedIn.phoneScreen("Canada");
        ((EditText) phoneScreen.findViewById(ViewIds.et_phone)).setText("5550108001");
        phoneScreen.findViewById(ViewIds.bt_code).performClick();
        MeetNewSkinLoginnVCActivity screen = SignedIn.open(MeetNewSkinLoginnVCActivity.class);
        EditText code = screen.findViewById(ViewIds.edit_text_view);
        String sent = state.smsCode("+15550108001");

        code.setText(sent.equals("000000") ? "111111" : "000000");
        TextView error = screen.findViewById(ViewIds.tv_error);
        SignedIn.until(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(screen.getString(R.string.a0v), error.getText().toString());
        assertFalse(screen.isFinishing());
        assertFalse(state.user(user.userId).loggedIn);

        code.setText(sent);
        SignedIn.open(MeetMainActtivity.class);
        assertTrue(screen.isFinishing());
        assertTrue(state.user(user.userId).loggedIn);
        assertEquals(user.userId, UserProfile.instance.getUserId());
    }

    /** On the country picker the user holds a letter of the side bar: the bubble shows that letter. */
    @Test
    public void holdingALetterOfTheSideBarShowsItsBubble() {
        SignedIn.loginPage().findViewById(ViewIds.iv_phone_login).performClick();
        SignedIn.open(FunNewSkinLogiinActivity.class).findViewById(ViewIds.btn_phone_code).performClick();
        MeetNewSkinLoginSelecctCountryActivity picker = SignedIn.open(MeetNewSkinLoginSelecctCountryActivity.class);
        FlshSideBar bar = picker.findViewById(ViewIds.side_bar);
        float c = bar.getHeight() * 3.5f / bar.getIndexArray().length;
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, c, 0));
        TextView tips = picker.findViewById(ViewIds.tv_tips);
        assertEquals(View.VISIBLE, tips.getVisibility());
        assertEquals("C", tips.getText().toString());
    }
}
