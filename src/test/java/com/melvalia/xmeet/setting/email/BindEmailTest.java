/*
 * Signs in a user and opens e-mail binding from Settings. It checks that an address like
 * ana@example shows the invalid-address tip. It checks that a code other than the one the local
 * backend issued shows the wrong-code tip and leaves the user's e-mail null. It checks that the
 * issued code opens the success screen, sets RESULT_OK and stores the address.
 */
package com.melvalia.xmeet.setting.email;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.funme.lite.R;
import com.melvalia.xmeet.testing.AppTestRunner;
import com.melvalia.xmeet.testing.SignedIn;

import app.res2.ViewIds;

import localserver.LocalBackend;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * B6: from Settings a signed-in user binds an e-mail address with the code mailed to it; an
 * address that is no address and a wrong code show their tips and bind nothing.
 */
@RunWith(AppTestRunner.class)
public class BindEmailTest {

    @Test
    public void wrongAddressAndWrongCodeShowTheirTipsThenTheMailedCodeBinds() {
        int userId = SignedIn.user("Ana", 2);
        SignedIn.settings().findViewById(ViewIds.item_email).performClick();
        FunEmailSettinngActivity emailScreen = SignedIn.open(FunEmailSettinngActivity.class);
        EditText address = emailScreen.findViewById(ViewIds.et_email);
        TextView addressTip = emailScreen.findViewById(ViewIds.tv_error_tip);
        address.setText("ana@example");
        emailScreen.findViewById(ViewIds.tv_submit_verify).performClick();
        // There is no wait here: the tip must already be visible right after the click.
        assertEquals(View.VISIBLE, addressTip.getVisibility());
        assertEquals(emailScreen.getString(R.string.b_email_invalid), addressTip.getText().toString());

        address.setText("ana@example.org");
        emailScreen.findViewById(ViewIds.tv_submit_verify).performClick();
        FunEmailVeriffyActivity screen = SignedIn.open(FunEmailVeriffyActivity.class);
        EditText code = screen.findViewById(ViewIds.edit_text_view);
        TextView codeTip = screen.findViewById(ViewIds.tv_error_tip);
        // The code is read straight from the backend, which stands in for the mail the user would
        // receive.
        String sent = LocalBackend.get().state.emailCode(userId, "ana@example.org");
        // This always differs from the issued code: it is 111111 when the issued code is 000000,
        // and 000000 otherwise.
        code.setText(sent.equals("000000") ? "111111" : "000000");
        // Entering the code is enough to start the check, and no button is pressed, so the test
        // polls for the tip.
        SignedIn.until(() -> codeTip.getVisibility() == View.VISIBLE);
        assertEquals(screen.getString(R.string.a0v), codeTip.getText().toString());
        assertFalse(screen.isFinishing());
        assertNull(LocalBackend.get().state.user(userId).email);

        code.setText(sent);
        SignedIn.open(MeetEmailBindSucccessActivity.class);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("ana@example.org", LocalBackend.get().state.user(userId).email);
    }
}
