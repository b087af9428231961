package com.melvalia.xmeet.login.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import com.melvalia.xmeet.testing.AppTestRunner;

import app.res2.ViewIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/**
 * B2: "Log in with Google" on the login choice screen asks Google's sign-in for an account. Google's
 * own sign-in screen can't run here, so the test ends at that request.
 */
@RunWith(AppTestRunner.class)
public class LoginWithGoogleTest {

    @Test
    public void googleButtonRequestsGoogleSignIn() {
        LikeNewSkinLoginMMainActivity screen = Robolectric.buildActivity(LikeNewSkinLoginMMainActivity.class).setup().get();
        screen.findViewById(ViewIds.tv_google_login).performClick();
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        assertNotNull("no sign-in was requested", request);
        assertEquals(4405, request.requestCode);
        assertEquals("com.google.android.gms.auth.GOOGLE_SIGN_IN", request.intent.getAction());
    }
}
