/*
 * Listens for phone call state changes. When the phone goes off-hook, it hangs up the in-app
 * CallSession and calls finishAll on ActivityStack; every other state is ignored.
 */
package app.call;

import android.telephony.PhoneStateListener;

import kotlin.jvm.internal.Intrinsics;

public final class CallStateListener extends PhoneStateListener {
    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        // incomingNumber must be non-null, or the check throws before the state is read.
        Intrinsics.checkNotNullParameter(incomingNumber,"incomingNumber");
        // 2 == TelephonyManager.CALL_STATE_OFFHOOK
        if(state==2){
            CallSession.Companion.getInstance().hangUpCall();
            ActivityStack.getInstance().finishAll();
        }
    }
}
