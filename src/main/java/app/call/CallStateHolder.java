/*
 * Keeps a single CallStateHolder, built lazily on the first getInstance call, whose
 * phoneStateListener starts as a new CallStateListener.
 */
package app.call;

import android.telephony.PhoneStateListener;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class CallStateHolder{

    public static final CallStateHolder instance;
    public static final Lazy<CallStateHolder>lazyInstance;
    public PhoneStateListener phoneStateListener=new CallStateListener();

    static  {
        // This final field is always null, so callers must go through getInstance.
        instance = null;
        lazyInstance=LazyKt.lazy(CallStateHolderFactory.instance);
    }

    /** The one holder, built by CallStateHolderFactory on first use. */
    public static CallStateHolder getInstance() {
        return lazyInstance.getValue();
    }
}
