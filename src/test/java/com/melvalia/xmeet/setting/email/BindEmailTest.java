package com.melvalia.xmeet.setting.email;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.melvalia.xmeet.setting.LikeSettingAActivity;
import com.melvalia.xmeet.testing.AppTestRunner;
import com.melvalia.xmeet.testing.SignedIn;

import app.res2.ViewIds;

import localserver.BackendState;
import localserver.LocalBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** B6: from Settings a signed-in user binds an e-mail address with the code mailed to it. */
@RunWith(AppTestRunner.class)
public class BindEmailTest {

    /** Settings' e-mail row, then the address typed and submitted: the code screen. */
    private static FunEmailVeriffyActivity codeScreenFor(String email) {
        LikeSettingAActivity settings = Robolectric.buildActivity(LikeSettingAActivity.class).setup().get();
        settings.findViewById(ViewIds.item_email).performClick();
        Intent open = SignedIn.next(FunEmailSettinngActivity.class);
        FunEmailSettinngActivity emailScreen = Robolectric.buildActivity(FunEmailSettinngActivity.class, open).setup().get();
        ((EditText) emailScreen.findViewById(ViewIds.et_email)).setText(email);
        emailScreen.findViewById(ViewIds.tv_submit_verify).performClick();
        return Robolectric.buildActivity(FunEmailVeriffyActivity.class,
                SignedIn.next(FunEmailVeriffyActivity.class)).setup().get();
    }

    private static void type(Activity screen, String code) {
        ((EditText) screen.findViewById(ViewIds.edit_text_view)).setText(code);
    }

    @Test
    public void bindEmailWithMailedCode() {
        int userId = SignedIn.user("Ana", 2);
        FunEmailVeriffyActivity screen = codeScreenFor("ana@example.org");
        type(screen, LocalBackend.get().state.emailCode(userId, "ana@example.org"));
        SignedIn.next(MeetEmailBindSucccessActivity.class);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("ana@example.org", LocalBackend.get().state.user(userId).email);
    }

    @Test
    public void wrongCodeShowsTheTipAndBindsNothing() {
        int userId = SignedIn.user("Ana", 2);
        FunEmailVeriffyActivity screen = codeScreenFor("ana@example.org");
        String sent = LocalBackend.get().state.emailCode(userId, "ana@example.org");
        type(screen, sent.equals("000000") ? "111111" : "000000");
        SignedIn.until(() -> screen.findViewById(ViewIds.tv_error_tip).getVisibility() == View.VISIBLE);
        assertFalse(screen.isFinishing());
        assertNull(LocalBackend.get().state.user(userId).email);
    }
}
