/*
 * Turns the network off in the shadow ConnectivityManager and sends the same filled form as the
 * online feedback test. It checks that the retry toast appears, that the form stays open with its
 * text, and that the backend received no feedback.
 */
package com.melvalia.xmeet.setting.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;
import android.widget.EditText;

import app.res2.ViewIds;

import com.funme.lite.R;
import com.melvalia.xmeet.setting.LikeSettingAActivity;
import com.melvalia.xmeet.testing.AppTestRunner;
import com.melvalia.xmeet.testing.SignedIn;

import localserver.LocalBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** M7's error path: feedback sent without a network. */
@RunWith(AppTestRunner.class)
public class SendFeedbackOfflineTest {
    /** Without a network the form stays open with what was typed and asks to try again. */
    @Test
    public void withoutNetworkTheFormStaysOpenAndAsksToRetry() {
        SignedIn.user("Ann", 1);
        LikeSettingAActivity settings = SignedIn.settings();
        Application app = RuntimeEnvironment.getApplication();
        // The active network is set to null after Settings is open and before Send, so only the
        // send finds no connection.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        // Reusing fillAndSend gives the same category, text "Photos do not load" and address as
        // the online test.
        LikeNewFeedbacckActivity screen = SendFeedbackTest.fillAndSend(settings);

        SignedIn.until(() -> app.getString(R.string.abh).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse("the form closed", screen.isFinishing());
        assertEquals("Photos do not load", ((EditText) screen.findViewById(ViewIds.edit_content)).getText().toString());
        // Read under the state's lock, as the other tests do when they read it.
        synchronized (LocalBackend.get().state) {
            assertTrue(LocalBackend.get().state.feedback.isEmpty());
        }
    }

}
