/*
 * Routes OkHttp logging-interceptor messages into the app log under the CloudSdk tag, the same tag
 * the interceptors use.
 */
package app.network.service;

import app.util.ViewExtKt;

import okhttp3.logging.HttpLoggingInterceptor;

public final class CloudLogger implements HttpLoggingInterceptor.Logger {
    @Override
    public void log(String message) {
        ViewExtKt.logInfoTagged(this, "CloudSdk", message);
    }
}
