/*
 * Process-wide entry point kept in static fields beside the single INSTANCE. init must run first:
 * it stores the application context, key and secret, points ServiceClient.baseUrl at the host,
 * then sets initialized. faceMatch checks that flag, wraps its two URLs and twin flag in a
 * FaceMatchRequest, sends it through the FaceMatchApi held by FaceMatchApiHolder, and reports the
 * outcome to the caller's callback on the main thread.
 */
package com.melvalia.xmeet.libs.cloud;

import android.content.Context;

import com.melvalia.xmeet.libs.cloud.bean.facematch.FaceMatchRequest;

import app.network.service.FaceMatchApi;
import app.network.service.ServiceClient;
import com.melvalia.xmeet.libs.cloud.network.retry.RetryTransformer;
import app.facematch.callback.FaceMatchApiHolder;
import app.facematch.callback.FaceMatchFailureHandler;
import app.facematch.callback.FaceMatchSuccessHandler;

import io.reactivex.internal.functions.Functions;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CloudSdk {
    public static String apiKey;
    public static String apiSecret;
    public static final CloudSdk INSTANCE = new CloudSdk();
    public static final String TAG = "CloudSdk";
    /**
     * Only init sets this, and nothing clears it, so once it is true every later faceMatch call
     * passes the guard.
     */
    public static boolean initialized;

    /**
     * When init has not yet stored a context, this throws UninitializedPropertyAccessException
     * instead of returning null.
     */
    public final Context getAppContext() {
        Context context = appContext;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("appContext");
            throw null;
        }
        return context;
    }

    public static Context appContext;

    public final void init(Context context, String host, String key, String secret, boolean test) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(host, "host");
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(secret, "secret");
        // The application context lives as long as the process, so holding it in a static field
        // does not keep a caller's Activity alive.
        Context applicationContext = context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "context.applicationContext");
        Intrinsics.checkNotNullParameter(applicationContext, "<set-?>");
        appContext = applicationContext;
        apiKey = key;
        apiSecret = secret;
        ServiceClient.Companion serviceClient = ServiceClient.Companion;
        Intrinsics.checkNotNullParameter(host, "<set-?>");
        // baseUrl is static on ServiceClient, so calling init again replaces the host for all of
        // that class's users.
        ServiceClient.baseUrl = host;
        initialized = true;
    }

    public final void faceMatch(String url, boolean twin, String url2, Function2<? super Boolean, ? super Float, Unit> callback) {
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(url2, "url2");
        Intrinsics.checkNotNullParameter(callback, "callback");
        if (!initialized) {
            throw new IllegalStateException("You must call init first");
        }
        // Touches the holder so it is initialised before its service is used.
        FaceMatchApiHolder faceMatchApiHolder = FaceMatchApiHolder.Companion;
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(url2, "url2");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // retryWhen passes each failure to a RetryTransformer built with 3 and 1L, which decides
        // whether matchFace is re-subscribed. The work runs on the io scheduler and results arrive
        // on the Android main thread, where both handlers receive the same callback.
        FaceMatchRequest faceMatchRequest = new FaceMatchRequest(url, twin, url2);
        ((FaceMatchApi) FaceMatchApiHolder.service.getValue()).matchFace(faceMatchRequest)
                .retryWhen(new RetryTransformer(3, 1L)).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new FaceMatchSuccessHandler(callback), new FaceMatchFailureHandler(callback), Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }
}
