package com.melvalia.xmeet.setting;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import com.melvalia.xmeet.main.ui.activity.MeetMainActtivity;
import com.melvalia.xmeet.testing.AppTestRunner;
import com.melvalia.xmeet.testing.SignedIn;

import app.res2.ViewIds;

import localserver.LocalBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** B7: in Settings a signed-in user logs out, or deletes the account after confirming. */
@RunWith(AppTestRunner.class)
public class LogOutAndDeleteAccountTest {

    @Test
    public void logOut() {
        int userId = SignedIn.user("Ana", 2);
        LikeSettingAActivity settings = Robolectric.buildActivity(LikeSettingAActivity.class).setup().get();
        settings.findViewById(ViewIds.tv_logout).performClick();
        Intent main = SignedIn.next(MeetMainActtivity.class);
        assertTrue(main.getBooleanExtra("code_log_out", false));
        assertFalse(LocalBackend.get().state.user(userId).loggedIn);
    }

    @Test
    public void deleteAccountAfterConfirming() {
        int userId = SignedIn.user("Ana", 2);
        LikeSettingAActivity settings = Robolectric.buildActivity(LikeSettingAActivity.class).setup().get();
        settings.findViewById(ViewIds.item_delete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(app.res.IdRes2.btn_ok).performClick();
        Intent main = SignedIn.next(MeetMainActtivity.class);
        assertTrue(main.getBooleanExtra("code_log_out", false));
        assertNull(LocalBackend.get().state.user(userId));
    }
}
