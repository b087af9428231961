package app.call;

import android.telephony.PhoneStateListener;

import i.u.oo.e_2;

public final class CallStateListener extends PhoneStateListener {
    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        e_2.ooO(incomingNumber,"incomingNumber");
        // 2 == TelephonyManager.CALL_STATE_OFFHOOK
        if(state==2){
            // When the phone goes off-hook, the app call is hung up first and then every activity
            // is finished. Every other state is ignored.
            CallManager.Companion.getInstance().hangUpCall();
            ActivityStack.getInstance().finishAll();
        }
    }
}
