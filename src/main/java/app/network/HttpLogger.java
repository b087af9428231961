/*
 * Sends each OkHttp log line to logInfoTagged under a tag holding the thread id, e.g. "OkHttp_42"
 * on thread 42, so concurrent calls can be told apart.
 */
package app.network;

import app.util.ViewExtKt;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.logging.HttpLoggingInterceptor;

public final class HttpLogger implements HttpLoggingInterceptor.Logger {
    @Override
    public void log(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        ViewExtKt.logInfoTagged(this, "OkHttp_" + Thread.currentThread().getId(), message);
    }
}
