/*
 * Ends a video call that did not connect. In state 2 it cancels the call, and in state 8 it leaves
 * it. Either way it closes all call activities and reports a cancel or a failure for the channel
 * id, read before the session changes. Other states do nothing.
 */
package app.call;

import app.telrinex.TelriNexManager;

public final class CallConnectTask implements Runnable {
    public final CallSession call;

    public CallConnectTask(CallSession callSession) {
        this.call = callSession;
    }

    @Override
    public void run() {
        CallSession call = this.call;
        String channelId = call.callSource;
        int callState = call.callState;
        if (callState != 2) {
            if (callState == 8) {
                call.leaveVideoCall();
                ActivityStack.getInstance().finishAll();
                TelriNexManager.getInstance().onVideoCallFailed(channelId);
            }
        } else {
            call.cancelVideoCall();
            ActivityStack.getInstance().finishAll();
            TelriNexManager.onVideoCallCanceled$default(TelriNexManager.getInstance(), channelId, false, 2);
        }
    }
}
