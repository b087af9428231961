package com.melvalia.xmeet.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.melvalia.xmeet.bean.MeetPWRespponse;
import com.melvalia.xmeet.login.ui.FunNewSkinLogiinActivity;
import com.melvalia.xmeet.login.ui.MeetNewSkinLoginSelecctCountryActivity;
import com.melvalia.xmeet.login.ui.MeetNewSkinLoginnPWActivity;
import com.melvalia.xmeet.login.ui.MeetNewSkinLoginnVCActivity;
import com.melvalia.xmeet.main.ui.activity.MeetMainActtivity;

import app.res2.ViewIds;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import localserver.BackendState;
import localserver.LocalBackend;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Brings the app to a signed-in user, the way a returning user gets there. On the servers' stand-in
 * (LocalBackend.get().state) a phone account with a registered user (name, gender, birthday) and a
 * password is made. Then, through the app's own screens: the password screen
 * (MeetNewSkinLoginnPWActivity, B4) checks user id and password and names the user's account (its
 * answer goes to no screen of the tree, so it stores no session); the phone screens
 * (FunNewSkinLogiinActivity with Canada picked, MeetNewSkinLoginnVCActivity, B3) sign that account
 * in with the code the stand-in sent to its phone. The app's session stores then hold what that
 * login stores, and the main screen has been started. Each call uses a new phone number.
 */
public final class SignedIn {
    public static final String PASSWORD = "secret-2024";
    private static int phones;
    /** The intent of the main screen the last sign-in started. */
    private static Intent started;

    private SignedIn() {
    }

    /** A registered user signed in; returns the user id. */
    public static int user(String name, int gender) {
        return user(name, gender, null);
    }

    /** As user, with what the servers hold for the user set up (e.g. gems credited) before the app logs in. */
    public static int user(String name, int gender, java.util.function.IntConsumer onServer) {
        Map<String, Object> profile = new LinkedHashMap<>();
        profile.put("nick_name", name);
        profile.put("gender", gender);
        profile.put("birthday", "1996-04-12");
        return signIn(profile, onServer);
    }

    /** A user registered with this profile (nick_name, gender, birthday, ...) signed in; returns the user id. */
    public static int signIn(Map<String, Object> profile) {
        return signIn(profile, null);
    }

    public static int signIn(Map<String, Object> profile, java.util.function.IntConsumer onServer) {
        FunNewSkinLogiinActivity phoneScreen = phoneScreen("Canada");
        String digits = String.valueOf(5550100000L + ++phones);
        String phone = ((TextView) phoneScreen.findViewById(ViewIds.tv_phone_code)).getText() + digits;
        BackendState state = LocalBackend.get().state;
        BackendState.User user = state.register(state.createAccount("mobile", phone), profile);
        state.setPassword(user.userId, PASSWORD);
        if (onServer != null) onServer.accept(user.userId);

        MeetNewSkinLoginnPWActivity passwordScreen = Robolectric.buildActivity(MeetNewSkinLoginnPWActivity.class).setup().get();
        ((EditText) passwordScreen.findViewById(ViewIds.et_user_id)).setText(String.valueOf(user.userId));
        ((EditText) passwordScreen.findViewById(ViewIds.et_user_pw)).setText(PASSWORD);
        passwordScreen.findViewById(ViewIds.btn_login).performClick();
        until(passwordScreen::isFinishing);
        MeetPWRespponse account = (MeetPWRespponse) shadowOf(passwordScreen).getResultIntent().getSerializableExtra("pw");
        if (!phone.equals(account.getOpen_id())) throw new AssertionError("password login named " + account);

        ((EditText) phoneScreen.findViewById(ViewIds.et_phone)).setText(digits);
        phoneScreen.findViewById(ViewIds.bt_code).performClick();
        Intent codeIntent = next(MeetNewSkinLoginnVCActivity.class);
        Activity codeScreen = Robolectric.buildActivity(MeetNewSkinLoginnVCActivity.class, codeIntent).setup().get();
        View codeField = codeScreen.findViewById(ViewIds.edit_text_view);
        ((EditText) codeField).setText(state.smsCode(phone));
        started = next(MeetMainActtivity.class);
        return user.userId;
    }

    /** The main screen that the last sign-in started, created as the app started it. */
    public static MeetMainActtivity mainScreen() {
        return Robolectric.buildActivity(MeetMainActtivity.class, started).setup().visible().get();
    }

    /** The phone login screen, with the country picked on its picker as a user picks it. */
    public static FunNewSkinLogiinActivity phoneScreen(String country) {
        FunNewSkinLogiinActivity phoneScreen = Robolectric.buildActivity(FunNewSkinLogiinActivity.class).setup().get();
        phoneScreen.findViewById(ViewIds.btn_phone_code).performClick();
        Intent pick = next(MeetNewSkinLoginSelecctCountryActivity.class);
        Activity picker = Robolectric.buildActivity(MeetNewSkinLoginSelecctCountryActivity.class, pick).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        tap(picker.findViewById(ViewIds.recycler_view), country);
        shadowOf(phoneScreen).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        return phoneScreen;
    }

    /** Taps the text shown inside this view: the click goes to the nearest view around it that takes clicks. */
    public static void tap(View root, String text) {
        View hit = find(root, text);
        while (hit != null && !hit.hasOnClickListeners() && hit != root) hit = (View) hit.getParent();
        if (hit == null || !hit.hasOnClickListeners()) throw new AssertionError("nothing to tap shows " + text);
        hit.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether a text view inside this view shows the text. */
    public static boolean shows(View root, String text) {
        return find(root, text) != null;
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View hit = find(((ViewGroup) view).getChildAt(i), text);
            if (hit != null) return hit;
        }
        return null;
    }

    /** Runs the main looper until the app starts an activity of this class; returns its intent. */
    public static Intent next(Class<? extends Activity> screen) {
        Intent[] started = new Intent[1];
        until(() -> {
            Intent intent;
            while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (intent.getComponent() != null && intent.getComponent().getClassName().equals(screen.getName())) {
                    started[0] = intent;
                    return true;
                }
            }
            return false;
        });
        return started[0];
    }

    /** Runs the main looper (answers of the servers' stand-in come on other threads) until done, at most 20 s. */
    public static void until(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for the app");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
