package com.melvalia.xmeet.setting;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.melvalia.xmeet.login.ui.LikeNewSkinLoginMMainActivity;
import com.melvalia.xmeet.main.ui.activity.MeetMainActtivity;
import com.melvalia.xmeet.testing.AppTestRunner;
import com.melvalia.xmeet.testing.SignedIn;

import app.res2.ViewIds;

import localserver.LocalBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

/**
 * B7: in Settings a signed-in user logs out, or deletes the account after confirming: the open
 * main screen (single-task) gets the log-out and hands the user to the login page.
 */
@RunWith(AppTestRunner.class)
public class LogOutAndDeleteAccountTest {

    /** The main screen that gets the log-out closes and the login page opens. */
    private static void backOnTheLoginPage() {
        MeetMainActtivity main = SignedIn.deliver(MeetMainActtivity.class);
        SignedIn.open(LikeNewSkinLoginMMainActivity.class);
        assertTrue("the main screen stayed open", main.isFinishing());
    }

    @Test
    public void logOut() {
        int userId = SignedIn.user("Ana", 2);
        SignedIn.settings().findViewById(ViewIds.tv_logout).performClick();
        backOnTheLoginPage();
        assertFalse(LocalBackend.get().state.user(userId).loggedIn);
    }

    @Test
    public void deleteAccountAfterConfirming() {
        int userId = SignedIn.user("Ana", 2);
        SignedIn.settings().findViewById(ViewIds.item_delete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(app.res.IdRes2.btn_ok).performClick();
        backOnTheLoginPage();
        assertNull(LocalBackend.get().state.user(userId));
    }
}
