/*
 * Writes each HTTP logging line of the update requests to the app log under the tag "update_sdk".
 */
package d.Ooo.OO.e0.service;

import app.util.ViewExtKt;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateLogger implements okhttp3.logging.HttpLoggingInterceptor.Logger {
    @Override
    public void log(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        ViewExtKt.logInfoTagged(this, "update_sdk", message);
    }
}
