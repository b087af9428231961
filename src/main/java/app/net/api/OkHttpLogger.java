/*
 * Forwards each OkHttp log line to the app logger under the tag OkHttp.
 */
package app.net.api;

import app.util.ViewExtKt;

import okhttp3.logging.HttpLoggingInterceptor;

public final class OkHttpLogger implements HttpLoggingInterceptor.Logger {
    @Override
    public void log(String message) {
        ViewExtKt.logInfoTagged(this, "OkHttp", message);
    }
}
