package com.melvalia.xmeet.libs.cloud;

import android.content.Context;

import com.melvalia.xmeet.libs.cloud.bean.facematch.FaceMatchRequest;

import d.Ooo.OO.e0.oO.O.FaceMatchApi;
import d.Ooo.OO.e0.oO.O.ServiceClient;
import d.Ooo.OO.e0.oO.O.c.RetryTransformer;
import d.Ooo.OO.e0.oO.o.FaceMatchApiHolder;
import d.Ooo.OO.e0.oO.o.FaceMatchFailureHandler;
import d.Ooo.OO.e0.oO.o.FaceMatchSuccessHandler;

import f.O.v.O.b_2;

import i.u.oo.Intrinsics;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CloudSdk {
    public static String apiKey;
    public static String apiSecret;
    public static final CloudSdk INSTANCE = new CloudSdk();
    public static final String TAG = "CloudSdk";
    public static boolean initialized;

    /**
     * This never returns normally until init has stored a context; it ends by throwing.
     */
    public final Context getAppContext() {
        Context context = appContext;
        if (context == null) {
            Intrinsics.b("appContext");
            throw null;
        }
        return context;
    }

    public static Context appContext;

    public final void init(Context context, String host, String key, String secret, boolean test) {
        Intrinsics.ooO(context, "context");
        Intrinsics.ooO(host, "host");
        Intrinsics.ooO(key, "key");
        Intrinsics.ooO(secret, "secret");
        // Only the application context goes in the static field, so a passed Activity is not kept
        // alive by it.
        Context applicationContext = context.getApplicationContext();
        Intrinsics.Oo(applicationContext, "context.applicationContext");
        Intrinsics.ooO(applicationContext, "<set-?>");
        appContext = applicationContext;
        apiKey = key;
        apiSecret = secret;
        ServiceClient serviceClient = ServiceClient.instance;
        Intrinsics.ooO(host, "<set-?>");
        ServiceClient.baseUrl = host;
        // Set last, after the key, secret and base URL are in place. A second init call overwrites
        // all of them.
        initialized = true;
    }

    public final void faceMatch(String url, boolean twin, String url2, Function2<? super Boolean, ? super Float, Unit> callback) {
        Intrinsics.ooO(url, "url");
        Intrinsics.ooO(url2, "url2");
        Intrinsics.ooO(callback, "callback");
        // Throws IllegalStateException if init has not run, before any request is built.
        if (!initialized) {
            throw new IllegalStateException("You must call init first");
        }
        // Touches the holder so it is initialised before its service is used.
        FaceMatchApiHolder faceMatchApiHolder = FaceMatchApiHolder.INSTANCE;
        Intrinsics.ooO(url, "url");
        Intrinsics.ooO(url2, "url2");
        Intrinsics.ooO(callback, "callback");
        FaceMatchRequest faceMatchRequest = new FaceMatchRequest(url, twin, url2);
        ((FaceMatchApi) FaceMatchApiHolder.service.getValue()).matchFace(faceMatchRequest)
                .OooO(new RetryTransformer(3, 1L)).oOO(f.O.r.o.o.o()).b(f.O.x.o.oo)
                .oOoO(new FaceMatchSuccessHandler(callback), new FaceMatchFailureHandler(callback), b_2.O, b_2.oo);
    }
}
