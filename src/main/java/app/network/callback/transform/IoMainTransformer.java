/*
 * Applies io and main-thread scheduling to any Observable: subscription work runs on the IO pool,
 * and downstream items are delivered on the Android main thread.
 */
package app.network.callback.transform;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import kotlin.jvm.internal.Intrinsics;

/**
 * Both schedulers are read once in the constructor and reused for every stream passed to apply.
 * upstreamScheduler goes to subscribeOn first, then observeScheduler to observeOn.
 */
public final class IoMainTransformer implements ObservableTransformer {
    public final Scheduler upstreamScheduler;
    public final Scheduler observeScheduler;

    /**
     * Each new instance takes the current schedulers from Schedulers and AndroidSchedulers, and
     * these checks fail fast if either returns null.
     */
    public IoMainTransformer() {
        Scheduler ioScheduler = io.reactivex.schedulers.Schedulers.io();
        Intrinsics.checkNotNullExpressionValue(ioScheduler, "io()");
        Scheduler mainScheduler = io.reactivex.android.schedulers.AndroidSchedulers.mainThread();
        Intrinsics.checkNotNullExpressionValue(mainScheduler, "mainThread()");
        Intrinsics.checkNotNullParameter(ioScheduler, "subscribeOnScheduler");
        Intrinsics.checkNotNullParameter(mainScheduler, "observeOnScheduler");
        upstreamScheduler = ioScheduler;
        observeScheduler = mainScheduler;
    }

    public ObservableSource apply(Observable upstream) {
        Intrinsics.checkNotNullParameter(upstream, "upstream");
        // subscribeOn affects where the upstream subscribes no matter where it sits in the chain,
        // while observeOn moves only the operators after it, so later operators run on the main
        // thread.
        Observable observable = upstream.subscribeOn(this.upstreamScheduler).observeOn(this.observeScheduler);
        Intrinsics.checkNotNullExpressionValue(observable, "upstream.subscribeOn(sub\u2026rveOn(observeOnScheduler)");
        return observable;
    }
}
