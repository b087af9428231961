package app.call;

import android.telephony.PhoneStateListener;

import i.b_2;
import i.c_2;

public final class CallStateHolder{

    /**
     * This field is always null; the holder is reached through lazyInstance, which
     * CallStateHolderFactory supplies.
     */
    public static final CallStateHolder instance;
    public static final b_2<CallStateHolder>lazyInstance;
    public PhoneStateListener phoneStateListener=new CallStateListener();

    static  {
        instance = null;
        lazyInstance=c_2.O(CallStateHolderFactory.instance);
    }
}
