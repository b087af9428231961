package com.melvalia.xmeet.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.melvalia.xmeet.MainApplication;
import com.melvalia.xmeet.login.ui.LikeNewSkinLoginMMainActivity;
import com.melvalia.xmeet.testing.AppTestRunner;

import localserver.LocalBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The program's start, as its host does it: MainApplication made from the manifest and its
 * onCreate run, then the launcher FunLauncherAActivity. With no stored session it must open the
 * login screen. The app's servers are the stand-in of stubs/localserver, started before the
 * application so that every address of KeyStore points at it (AppTestRunner).
 */
@RunWith(AppTestRunner.class)
public class StartTest {
    @Test
    public void withoutStoredSessionTheLauncherOpensLogin() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue("application: " + app.getClass().getName(), app instanceof MainApplication);
        // The location permission is the launcher's one required permission; a user grants it.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);

        Intent launch = new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(app, FunLauncherAActivity.class);
        ActivityController<FunLauncherAActivity> launcher = Robolectric.buildActivity(FunLauncherAActivity.class, launch);
        launcher.setup();
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull("the launcher opened no screen", started);
        assertEquals(LikeNewSkinLoginMMainActivity.class.getName(), started.getComponent().getClassName());
        assertTrue("the launcher did not close", launcher.get().isFinishing());

        Activity screen = Robolectric.buildActivity(LikeNewSkinLoginMMainActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("the login screen closed", screen.isFinishing());
        System.out.println("Screen showing: " + screen.getClass().getSimpleName()
                + " (" + screen.getClass().getName() + "), servers at " + LocalBackend.get().baseUrl);
    }
}
