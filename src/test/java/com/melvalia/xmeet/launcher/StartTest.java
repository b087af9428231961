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
import android.provider.Settings;

import com.melvalia.xmeet.MainApplication;
import com.melvalia.xmeet.login.ui.LikeNewSkinLoginMMainActivity;

import java.lang.reflect.Method;

import localserver.LocalBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.internal.AndroidSandbox;
import org.robolectric.internal.bytecode.Sandbox;

/**
 * The program's start, as its host does it: MainApplication made from the manifest and its
 * onCreate run, then the launcher FunLauncherAActivity. With no stored session it must open the
 * login screen. The app's servers are the stand-in of stubs/localserver, started before the
 * application so that every address of KeyStore points at it.
 */
@RunWith(StartTest.WithLocalBackend.class)
public class StartTest {

    /**
     * Starts the servers' stand-in in the test's sandbox before Robolectric creates the application,
     * and has Robolectric create the manifest's content providers before the application's onCreate,
     * as the host does (FirebaseInitProvider sets up Firebase there).
     */
    public static final class WithLocalBackend extends RobolectricTestRunner {
        public WithLocalBackend(Class<?> testClass) throws InitializationError {
            super(testClass);
        }

        @Override
        protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
            sandbox.bootstrappedClass(LocalBackend.class).getMethod("start").invoke(null);
            sandbox.bootstrappedClass(Device.class).getMethod("setUp").invoke(null);
            Object environment = ((AndroidSandbox) sandbox).getTestEnvironment();
            environment.getClass().getMethod("setInstallContentProviders", boolean.class).invoke(environment, true);
            super.beforeTest(sandbox, method, bootstrappedMethod);
        }
    }

    /** What a device holds before any app runs: its ANDROID_ID (Robolectric's settings hold none). */
    public static final class Device {
        public static void setUp() {
            Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "5f3a9c2e7b1d4086");
        }
    }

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
