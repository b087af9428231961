/*
 * Hangs up according to the call state. State 7 leaves the voice call and state 8 leaves the video
 * call. Each path then closes all call activities and reports the hang-up for the channel id read
 * before leaving. Any other state changes nothing.
 */
package app.call;

import app.telrinex.TelriNexManager;

public final class CallHangupTask implements Runnable {
    public final CallSession call;

    public CallHangupTask(CallSession callSession) {
        this.call = callSession;
    }

    @Override
    public final void run() {
        CallSession call = this.call;
        String channelId = call.callSource;
        int callState = call.callState;
        if (callState == 7) {
            call.leaveVoiceCall();
            ActivityStack.getInstance().finishAll();
            TelriNexManager.getInstance().onVoiceCallHungUp(channelId);
        } else if (callState == 8) {
            call.leaveVideoCall();
            ActivityStack.getInstance().finishAll();
            TelriNexManager.getInstance().onVideoCallHungUp(channelId);
        }
    }
}
