package com.melvalia.xmeet.login.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.SignInService;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.melvalia.xmeet.main.ui.activity.MeetMainActtivity;
import com.melvalia.xmeet.testing.AppTestRunner;
import com.melvalia.xmeet.testing.SignedIn;

import app.friend.UserProfile;
import app.res2.ViewIds;

import java.time.Duration;
import java.util.Map;

import localserver.BackendState;
import localserver.LocalBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowActivity;

/**
 * B2: "Sign in with Google" on the login page opens Google's sign-in screen, which asks Google's
 * sign-in service (its stand-in, SignInService) for an account. The user backs out first and stays
 * on the login page; then picks the Google account of a registered user and reaches the main screen.
 */
@RunWith(AppTestRunner.class)
public class LoginWithGoogleTest {

    @Test
    public void aCancelKeepsTheLoginPageThenThePickedAccountSignsIn() {
        BackendState state = LocalBackend.get().state;
        BackendState.User user = state.register(state.createAccount("google", "104400118001"),
                Map.of("nick_name", "Ana", "gender", 2, "birthday", "1996-04-12"));
        LikeNewSkinLoginMMainActivity login = SignedIn.loginPage();

        SignInService.cancel();
        signInWithGoogle(login);
        assertFalse("the login page closed", login.isFinishing());
        assertFalse(state.user(user.userId).loggedIn);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        SignInService.pick("104400118001", "ana@example.com", "Ana Lima");
        signInWithGoogle(login);
        SignedIn.open(MeetMainActtivity.class);
        assertTrue(state.user(user.userId).loggedIn);
        assertEquals(user.userId, UserProfile.instance.getUserId());
    }

    /** Taps the Google button and follows Google's sign-in screen until it answers the login page. */
    public static void signInWithGoogle(LikeNewSkinLoginMMainActivity login) {
        login.findViewById(ViewIds.tv_google_login).performClick();
        SignInHubActivity hub = SignedIn.open(SignInHubActivity.class);
        ShadowActivity.IntentForResult ask = shadowOf(hub).getNextStartedActivityForResult();
        Instrumentation.ActivityResult answer = SignInService.answer(ask.intent);
        shadowOf(hub).receiveResult(ask.intent, answer.getResultCode(), answer.getResultData());
        SignedIn.until(hub::isFinishing);
        shadowOf(login).receiveResult(hub.getIntent(), shadowOf(hub).getResultCode(), shadowOf(hub).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
