package com.melvalia.xmeet.testing;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.funme.lite.R;
import com.google.android.material.tabs.TabLayout;
import com.melvalia.xmeet.launcher.FunLauncherAActivity;
import com.melvalia.xmeet.login.ui.FunNewSkinLogiinActivity;
import com.melvalia.xmeet.login.ui.LikeNewSkinLoginMMainActivity;
import com.melvalia.xmeet.login.ui.MeetNewSkinLoginSelecctCountryActivity;
import com.melvalia.xmeet.login.ui.MeetNewSkinLoginnVCActivity;
import com.melvalia.xmeet.main.ui.activity.MeetMainActtivity;
import com.melvalia.xmeet.setting.LikeSettingAActivity;

import app.res2.ViewIds;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.BooleanSupplier;

import localserver.BackendState;
import localserver.LocalBackend;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Brings the app to a signed-in user, the way a user gets there. On the servers' stand-in
 * (LocalBackend.get().state) a phone account with a registered user (name, gender, birthday) and a
 * password is made. Then the app is started from its launcher icon, with the location permission
 * granted (FunLauncherAActivity initialises IM and, with no session stored, opens the login page),
 * and through the app's own screens: the login page's phone icon, the phone screen
 * (FunNewSkinLogiinActivity with Canada picked on the country picker) and the code screen
 * (MeetNewSkinLoginnVCActivity, B3) sign that account in with the code the stand-in sent to its
 * phone. The app's session stores then hold what that login stores, and the main screen has been
 * started. Each call uses a new phone number. Every screen followed must stay open (open()).
 */
public final class SignedIn {
    public static final String PASSWORD = "secret-2024";
    private static int phones;
    private static Intent main;
    /** The screens the test has opened (open, deliver, mainScreen) since the app's last start, with their controllers. */
    private static final Map<Activity, ActivityController<? extends Activity>> controllers = new WeakHashMap<>();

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

        ((EditText) phoneScreen.findViewById(ViewIds.et_phone)).setText(digits);
        phoneScreen.findViewById(ViewIds.bt_code).performClick();
        Activity codeScreen = open(MeetNewSkinLoginnVCActivity.class);
        ((EditText) codeScreen.findViewById(ViewIds.edit_text_view)).setText(state.smsCode(phone));
        main = next(MeetMainActtivity.class);
        return user.userId;
    }

    /** The main screen that the last sign-in started, made from the app's intent; it stays open. */
    public static MeetMainActtivity mainScreen() {
        ActivityController<MeetMainActtivity> controller = Robolectric.buildActivity(MeetMainActtivity.class, main).setup().visible();
        controllers.put(controller.get(), controller);
        shadowOf(Looper.getMainLooper()).idle();
        if (controller.get().isFinishing()) throw new AssertionError("the main screen closed at once");
        return controller.get();
    }

    /** The signed-in user's settings, as the user opens them: the main screen's Me tab, then its settings button. */
    public static LikeSettingAActivity settings() {
        MeetMainActtivity screen = mainScreen();
        ((TabLayout) screen.findViewById(ViewIds.tab_layout)).getTabAt(MeetMainActtivity.meTabIndex).view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.iv_setting).performClick();
        return open(LikeSettingAActivity.class);
    }

    /** The app started from its launcher icon with no session stored: the login page it opens. */
    public static LikeNewSkinLoginMMainActivity loginPage() {
        controllers.clear();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Robolectric.buildActivity(FunLauncherAActivity.class, new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, FunLauncherAActivity.class)).setup();
        return open(LikeNewSkinLoginMMainActivity.class);
    }

    /** The phone login screen, opened from the login page, with the country picked on its picker as a user picks it. */
    public static FunNewSkinLogiinActivity phoneScreen(String country) {
        loginPage().findViewById(ViewIds.iv_phone_login).performClick();
        FunNewSkinLogiinActivity phoneScreen = open(FunNewSkinLogiinActivity.class);
        phoneScreen.findViewById(ViewIds.btn_phone_code).performClick();
        Activity picker = open(MeetNewSkinLoginSelecctCountryActivity.class);
        tap(picker.findViewById(ViewIds.recycler_view), country);
        shadowOf(phoneScreen).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        return phoneScreen;
    }

    /**
     * Follows the app to the next screen of this class that it starts (deliver), which must stay
     * open: a screen that closes at once is a failure.
     */
    public static <T extends Activity> T open(Class<T> screen) {
        T opened = deliver(screen);
        if (opened.isFinishing()) throw new AssertionError(screen.getSimpleName() + " closed at once");
        return opened;
    }

    /**
     * Hands the next intent that the app starts for this class to the screen the system gives it:
     * an open screen of a class the manifest makes single-task gets it as a new intent (unless the
     * intent clears the task); otherwise a new screen is made from it.
     */
    public static <T extends Activity> T deliver(Class<T> screen) {
        Intent intent = next(screen);
        int clearTask = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        if ((intent.getFlags() & clearTask) != clearTask && launchMode(screen) == ActivityInfo.LAUNCH_SINGLE_TASK) {
            for (Map.Entry<Activity, ActivityController<? extends Activity>> open : controllers.entrySet()) {
                if (screen.isInstance(open.getKey()) && !open.getKey().isFinishing()) {
                    open.getValue().newIntent(intent);
                    shadowOf(Looper.getMainLooper()).idle();
                    return screen.cast(open.getKey());
                }
            }
        }
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup().visible();
        controllers.put(controller.get(), controller);
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    private static int launchMode(Class<? extends Activity> screen) {
        Application app = RuntimeEnvironment.getApplication();
        try {
            return app.getPackageManager().getActivityInfo(new ComponentName(app, screen), 0).launchMode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new AssertionError(screen.getName() + " is not in the manifest", e);
        }
    }

    /** The user presses Back on a screen; one that closes goes through its pause, stop and destroy. */
    public static void back(Activity screen) {
        screen.onBackPressed();
        left(screen);
    }

    /** The user has left a screen (Back, its own close button): one that closes goes through its pause, stop and destroy. */
    public static void left(Activity screen) {
        shadowOf(Looper.getMainLooper()).idle();
        ActivityController<? extends Activity> controller = controllers.get(screen);
        if (screen.isFinishing() && controller != null) controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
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

    /** The text view inside this view that shows the text, or null. */
    public static View find(View view, String text) {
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

    /**
     * Runs the main looper until the app has had no call to its servers running and nothing left
     * to run for 100 ms on end: what it started has been answered and handled.
     */
    public static void settled() {
        okhttp3.Dispatcher calls = ((okhttp3.OkHttpClient) app.network.ApiServiceProvider.retrofit.callFactory()).dispatcher();
        long[] quietSince = {System.currentTimeMillis()};
        until(() -> {
            if (calls.runningCallsCount() > 0 || !shadowOf(Looper.getMainLooper()).isIdle()) quietSince[0] = System.currentTimeMillis();
            return System.currentTimeMillis() - quietSince[0] > 100;
        });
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
