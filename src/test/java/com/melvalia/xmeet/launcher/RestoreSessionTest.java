/*
 * Signs a user in so a session is stored, throws away the screens that sign-in started, and grants
 * location. It then starts the launcher with a launcher intent. The launcher must finish after it
 * starts the main screen. That main screen is then built from the intent it received and must
 * still be open once the main thread has run its posted work.
 */
package com.melvalia.xmeet.launcher;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.melvalia.xmeet.main.ui.activity.MeetMainActtivity;
import com.melvalia.xmeet.testing.AppTestRunner;
import com.melvalia.xmeet.testing.SignedIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A1: a returning user (a stored session) starts the app; the launcher restores the session and opens the main screen. */
@RunWith(AppTestRunner.class)
public class RestoreSessionTest {
    @Test
    public void aStoredSessionOpensTheMainScreen() {
        // Leaves a stored session behind, which the launcher is expected to find on the later
        // launch.
        SignedIn.user("Mira", 2);
        Application app = RuntimeEnvironment.getApplication();
        // Each call consumes one started intent, so the empty loop drains the queue and only
        // intents the launcher starts remain for SignedIn.next.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // screens the sign-in opened
        }
        // Granted before the launcher is set up, so its permission check does not stop the
        // restore.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);

        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(app, FunLauncherAActivity.class);
        // setup() takes the launcher through create, start and resume, which is where it decides
        // which screen to open.
        ActivityController<FunLauncherAActivity> launcher = Robolectric.buildActivity(FunLauncherAActivity.class, launch).setup();
        // The intent the launcher started for the main screen, used below to build that screen as
        // the system would.
        Intent main = SignedIn.next(MeetMainActtivity.class);
        assertTrue("the launcher did not close", launcher.get().isFinishing());

        MeetMainActtivity screen = Robolectric.buildActivity(MeetMainActtivity.class, main).setup().get();
        // Runs the main-thread work that was posted. A screen that closed itself from posted work
        // then already reports isFinishing.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("the main screen closed", screen.isFinishing());
    }
}
