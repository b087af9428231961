/*
 * RxJava error consumer that logs the full stack trace of each Throwable it receives, prefixed
 * with "RxJava:", as info on the application it holds.
 */
package app.account;

import com.melvalia.xmeet.MainApplication;

import app.util.ViewExtKt;

import io.reactivex.functions.Consumer;

import kotlin.ExceptionsKt;

public final class RxErrorLogger implements Consumer {
    public final MainApplication application;

    public RxErrorLogger(MainApplication mainApplication) {
        this.application = mainApplication;
    }

    @Override
    public final void accept(Object obj) {
        MainApplication this$0 = this.application;
        // Expects a Throwable; any other type fails with ClassCastException.
        Throwable error = (Throwable) obj;
        kotlin.reflect.KProperty<Object>[] kPropertyArr = MainApplication.delegates;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(error, "it");
        // stackTraceToString includes causes, so the log keeps the whole chain.
        ViewExtKt.logInfo(this$0, "RxJava:" + ExceptionsKt.stackTraceToString(error));
    }
}
