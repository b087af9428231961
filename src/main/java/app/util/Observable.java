/*
 * LiveData that logs a warning when an observer is added while another is active, and registers
 * each observer through an ObserverWrapper built with this instance. It also raises the public
 * pending flag on every setValue.
 */
package app.util;

import android.util.Log;

import androidx.annotation.MainThread;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.atomic.AtomicBoolean;

public class Observable<T> extends MutableLiveData<T> {

    public final AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    @MainThread
    public void observe(LifecycleOwner owner, final Observer<? super T> observer) {

        Intrinsics.checkNotNullParameter(owner, "owner");
        Intrinsics.checkNotNullParameter(observer, "observer");

        if (hasActiveObservers()) {
            Log.w("SingleLiveEvent", "Multiple observers registered but only one will be notified of changes.");
        }

        // Register a wrapper around the given observer
        super.observe(owner, new ObserverWrapper(this, observer));
    }

    @Override
    @MainThread
    public void setValue(T t) {
        // Set before super.setValue because that call dispatches to active observers at once, so
        // they already see pending as true.
        pending.set(true);
        super.setValue(t);
    }

}
