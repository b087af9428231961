package com.melvalia.xmeet.testing;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import com.melvalia.xmeet.launcher.FunLauncherAActivity;
import com.melvalia.xmeet.main.ui.activity.MeetMainActtivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the app as its host starts it after a sign-in (SignedIn): the launcher, with the location
 * permission granted, restores the session and opens the main screen.
 */
public final class Launch {
    private Launch() {
    }

    /** The user taps the app's icon; returns the intent the launcher opens the main screen with. */
    public static Intent fromIcon() {
        return from(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    }

    /** The user taps a push notification of the system tray, whose payload is extra (JSON). */
    public static Intent fromPush(String extra) {
        return from(new Intent().putExtra("extra", extra));
    }

    /** The screens the last launch opened with the main screen (a launch ad over it, ...), in the order started. */
    public static final List<Intent> opened = new ArrayList<>();

    private static Intent from(Intent intent) {
        Application app = RuntimeEnvironment.getApplication();
        while (shadowOf(app).getNextStartedActivity() != null) {
            // screens opened before
        }
        opened.clear();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Robolectric.buildActivity(FunLauncherAActivity.class, intent.setClass(app, FunLauncherAActivity.class)).setup();
        Intent[] main = new Intent[1];
        SignedIn.until(() -> {
            for (Intent started; main[0] == null && (started = shadowOf(app).getNextStartedActivity()) != null; ) {
                opened.add(started);
                if (started.getComponent().getClassName().equals(MeetMainActtivity.class.getName())) main[0] = started;
            }
            return main[0] != null;
        });
        return main[0];
    }

    /** The main screen the launcher opened, created and shown. */
    public static ActivityController<MeetMainActtivity> main(Intent opened) {
        ActivityController<MeetMainActtivity> main = Robolectric.buildActivity(MeetMainActtivity.class, opened).setup().visible();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }
}
