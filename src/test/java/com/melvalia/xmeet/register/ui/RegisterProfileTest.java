package com.melvalia.xmeet.register.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.EditText;
import android.widget.ViewFlipper;

import com.melvalia.xmeet.login.ui.FunNewSkinLogiinActivity;
import com.melvalia.xmeet.login.ui.MeetNewSkinLoginnVCActivity;
import com.melvalia.xmeet.testing.AppTestRunner;
import com.melvalia.xmeet.testing.SignedIn;

import app.res2.ViewIds;

import localserver.BackendState;
import localserver.LocalBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/**
 * B5: a new phone number signs in and the registration wizard takes the user through invite code,
 * gender, name and birthday to the photo page. A photo comes from the device's album or camera and
 * is uploaded to the object store, which can't run here: the test ends on the photo page.
 */
@RunWith(AppTestRunner.class)
public class RegisterProfileTest {

    @Test
    public void newPhoneUserWalksTheWizardToThePhotoPage() {
        BackendState state = LocalBackend.get().state;
        FunNewSkinLogiinActivity phoneScreen = SignedIn.phoneScreen("Canada");
        ((EditText) phoneScreen.findViewById(ViewIds.et_phone)).setText("5550109001");
        phoneScreen.findViewById(ViewIds.bt_code).performClick();
        MeetNewSkinLoginnVCActivity codeScreen = Robolectric.buildActivity(MeetNewSkinLoginnVCActivity.class,
                SignedIn.next(MeetNewSkinLoginnVCActivity.class)).setup().get();
        ((EditText) codeScreen.findViewById(ViewIds.edit_text_view)).setText(state.smsCode("+15550109001"));
        LikeNewRegisteerActivity wizard = Robolectric.buildActivity(LikeNewRegisteerActivity.class,
                SignedIn.next(LikeNewRegisteerActivity.class)).setup().get();
        assertNull("no user before registration", state.userByPhone("+15550109001"));

        wizard.findViewById(ViewIds.tv_skip_invite).performClick();
        wizard.findViewById(ViewIds.btn_male).performClick();
        ((EditText) wizard.findViewById(ViewIds.et_name)).setText("Ben");
        wizard.findViewById(ViewIds.btn_name_ok).performClick();
        SignedIn.until(() -> wizard.findViewById(ViewIds.btn_birthday_ok).isShown());
        wizard.findViewById(ViewIds.btn_birthday_ok).performClick();
        SignedIn.until(() -> wizard.findViewById(ViewIds.recycler_photos).isShown());
        assertFalse("register without a photo", wizard.findViewById(ViewIds.btn_choose_more_ok).isEnabled());
    }
}
