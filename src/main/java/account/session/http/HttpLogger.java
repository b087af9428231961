/*
 * Forwards each OkHttp logging-interceptor line to the app's info log under the "HttpClient" tag.
 */
package account.session.http;

import app.util.ViewExtKt;

import kotlin.jvm.internal.Intrinsics;

public final class HttpLogger implements okhttp3.logging.HttpLoggingInterceptor.Logger {
    @Override
    public void log(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        ViewExtKt.logInfoTagged(this, "HttpClient", message);
    }
}
