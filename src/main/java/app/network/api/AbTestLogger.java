/*
 * Routes OkHttp logging-interceptor messages into the app log under the abtestcenter tag.
 */
package app.network.api;

import app.util.ViewExtKt;

public final class AbTestLogger implements okhttp3.logging.HttpLoggingInterceptor.Logger {
    @Override
    public void log(String message) {
        ViewExtKt.logInfoTagged(this, "abtestcenter", message);
    }
}
