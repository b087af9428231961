/*
 * Stops a voice call. In state 1 it cancels the call and reports a cancel for the saved channel
 * id. In state 7 it leaves the call and reports a failure. Both paths close all call activities,
 * and other states are ignored.
 */
package app.call;

import app.telrinex.TelriNexManager;

public final class CallStartTask implements Runnable {
    public final CallSession call;

    public CallStartTask(CallSession callSession) {
        this.call = callSession;
    }

    @Override
    public void run() {
        CallSession call = this.call;
        String channelId = call.callSource;
        int callState = call.callState;
        if (callState != 1) {
            if (callState == 7) {
                call.leaveVoiceCall();
                ActivityStack.getInstance().finishAll();
                TelriNexManager.getInstance().onVoiceCallFailed(this.call.callSource);
            }
        } else {
            call.cancelVoiceCall();
            ActivityStack.getInstance().finishAll();
            TelriNexManager.onVoiceCallCanceled$default(TelriNexManager.getInstance(), channelId, false, 2);
        }
    }
}
