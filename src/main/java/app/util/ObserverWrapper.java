/*
 * Passes a value on only while the source's pending flag is true and clears that flag atomically,
 * so observers sharing the source get each flagged value at most once between them.
 */
package app.util;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class ObserverWrapper implements Observer {
    public final Observable source;
    public final Observer observer;

    public ObserverWrapper(Observable observable, Observer observer) {
        this.source = observable;
        this.observer = observer;
    }

    @Override
    public final void onChanged(Object value) {
        Observable observable = this.source;
        Observer observer = this.observer;
        Intrinsics.checkNotNullParameter(observable, "this$0");
        Intrinsics.checkNotNullParameter(observer, "$observer");
        if (observable.pending.compareAndSet(true, false)) {
            observer.onChanged(value);
        }
    }
}
