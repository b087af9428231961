package com.melvalia.xmeet.testing;

import android.app.Application;
import android.app.Instrumentation;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.provider.Settings;

import com.android.vending.billing.PlayBillingService;

import com.google.mlkit.common.sdkinternal.MlKitContext;

import app.image.ForegroundTracker;
import app.util.TimeSync;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import javax.inject.Named;

import localserver.LocalBackend;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.internal.AndroidTestEnvironment;
import org.robolectric.android.internal.RoboMonitoringInstrumentation;
import org.robolectric.internal.AndroidSandbox;
import org.robolectric.internal.ShadowProvider;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Sandbox;
import org.robolectric.pluginapi.Sdk;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * Runs a test on the program as its host starts it: the servers' stand-in (stubs/localserver) is
 * started in the test's sandbox before anything reads KeyStore, the device gets its ANDROID_ID,
 * and Robolectric creates the manifest's content providers before MainApplication's onCreate, as
 * the host does (FirebaseInitProvider sets up Firebase there). The device has the Play Store
 * installed: its billing service (the stand-in PlayBillingService) can be bound before
 * MainApplication's onCreate connects to it.
 */
public class AppTestRunner extends RobolectricTestRunner {
    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass, defaultInjector().bind(AndroidSandbox.TestEnvironmentSpec.class,
                new AndroidSandbox.TestEnvironmentSpec(DeviceEnvironment.class)).build());
    }

    /**
     * OpenCV (org.bytedeco, the face detector of the ML Kit stand-in) is loaded outside the
     * sandbox: JavaCPP binds its native libraries to the class loader that loads them, once a JVM.
     */
    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method)).doNotAcquirePackage("org.bytedeco").build();
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        Object backend = sandbox.bootstrappedClass(LocalBackend.class).getMethod("start").invoke(null);
        ServerConfig config = method.getAnnotation(ServerConfig.class);
        if (config != null) {
            Object state = backend.getClass().getField("state").get(backend);
            @SuppressWarnings("unchecked")
            java.util.Map<String, String> pairs = (java.util.Map<String, String>) state.getClass().getField("configPairs").get(state);
            for (String pair : config.value()) pairs.put(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
        }
        sandbox.bootstrappedClass(Device.class).getMethod("setUp").invoke(null);
        sandbox.bootstrappedClass(Device.class).getField("playStoreInOwnProcess").setBoolean(null, method.getAnnotation(PlayStoreInOwnProcess.class) != null);
        // Each test is a new start of the program, as a new process would be; the sandbox keeps
        // static state between the tests of a class, and ML Kit's init provider refuses to run twice;
        // the app's foreground tracker would keep watching the last test's application, and its
        // server clock would keep the offset of the last test's answers.
        for (Class<?> single : new Class<?>[]{MlKitContext.class, ForegroundTracker.class, TimeSync.class}) {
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

    /**
     * Configuration pairs ("key=value") the servers hold before the program starts (the start
     * reads them once).
     */
    @java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.RUNTIME)
    @java.lang.annotation.Target(java.lang.annotation.ElementType.METHOD)
    public @interface ServerConfig {
        String[] value();
    }

    /**
     * The Play Store's billing service runs in its own process, as on a device: the app binds a
     * binder of another process (no local interface), which hands each transaction to the stand-in.
     */
    @java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.RUNTIME)
    @java.lang.annotation.Target(java.lang.annotation.ElementType.METHOD)
    public @interface PlayStoreInOwnProcess {
    }

    /** What a device holds before any app runs: its ANDROID_ID (Robolectric's settings hold none). */
    public static final class Device {
        public static boolean playStoreInOwnProcess;

        public static void setUp() {
            Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "5f3a9c2e7b1d4086");
        }

        /** The Play Store's billing service, found and bound by its action as on a device. */
        static void installPlayStore(Application app) {
            Intent bind = new Intent(PlayBillingService.BIND_ACTION).setPackage(PlayBillingService.PACKAGE);
            ResolveInfo info = new ResolveInfo();
            info.serviceInfo = new ServiceInfo();
            info.serviceInfo.packageName = PlayBillingService.PACKAGE;
            info.serviceInfo.name = PlayBillingService.class.getName();
            ShadowPackageManager packages = org.robolectric.Shadows.shadowOf(app.getPackageManager());
            packages.addResolveInfoForIntent(bind, info);
            ComponentName component = new ComponentName(info.serviceInfo.packageName, info.serviceInfo.name);
            ShadowApplication shadowApp = org.robolectric.Shadows.shadowOf(app);
            IBinder service = PlayBillingService.get().attach(app);
            if (playStoreInOwnProcess) {
                IBinder billing = service;
                service = new Binder() {
                    @Override
                    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                        return billing.transact(code, data, reply, flags);
                    }
                };
            }
            shadowApp.setComponentNameAndServiceForBindServiceForIntent(new Intent(bind).setComponent(component),
                    component, service);
        }
    }

    /** The test environment of the device: its instrumentation installs the Play Store first. */
    public static final class DeviceEnvironment extends AndroidTestEnvironment {
        public DeviceEnvironment(@Named("runtimeSdk") Sdk runtimeSdk, @Named("compileSdk") Sdk compileSdk,
                ShadowProvider[] shadowProviders, TestEnvironmentLifecyclePlugin[] lifecyclePlugins) {
            super(runtimeSdk, compileSdk, shadowProviders, lifecyclePlugins);
        }

        @Override
        protected Instrumentation pickInstrumentation() {
            return new RoboMonitoringInstrumentation() {
                @Override
                public void callApplicationOnCreate(Application app) {
                    Device.installPlayStore(app);
                    super.callApplicationOnCreate(app);
                }
            };
        }
    }
}
