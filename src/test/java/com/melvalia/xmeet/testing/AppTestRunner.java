package com.melvalia.xmeet.testing;

import android.provider.Settings;

import com.google.mlkit.common.sdkinternal.MlKitContext;

import app.image.ForegroundTracker;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import localserver.LocalBackend;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.AndroidSandbox;
import org.robolectric.internal.bytecode.Sandbox;

/**
 * Runs a test on the program as its host starts it: the servers' stand-in (stubs/localserver) is
 * started in the test's sandbox before anything reads KeyStore, the device gets its ANDROID_ID,
 * and Robolectric creates the manifest's content providers before MainApplication's onCreate, as
 * the host does (FirebaseInitProvider sets up Firebase there).
 */
public class AppTestRunner extends RobolectricTestRunner {
    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        sandbox.bootstrappedClass(LocalBackend.class).getMethod("start").invoke(null);
        sandbox.bootstrappedClass(Device.class).getMethod("setUp").invoke(null);
        // Each test is a new start of the program, as a new process would be; the sandbox keeps
        // static state between the tests of a class, and ML Kit's init provider refuses to run twice;
        // the app's foreground tracker would keep watching the last test's application.
        for (Class<?> single : new Class<?>[]{MlKitContext.class, ForegroundTracker.class}) {
            for (Field field : sandbox.bootstrappedClass(single).getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) && field.getType() == field.getDeclaringClass()) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
        Object environment = ((AndroidSandbox) sandbox).getTestEnvironment();
        environment.getClass().getMethod("setInstallContentProviders", boolean.class).invoke(environment, true);
        super.beforeTest(sandbox, method, bootstrappedMethod);
    }

    /** What a device holds before any app runs: its ANDROID_ID (Robolectric's settings hold none). */
    public static final class Device {
        public static void setUp() {
            Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "5f3a9c2e7b1d4086");
        }
    }
}
