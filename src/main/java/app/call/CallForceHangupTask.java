/*
 * Ends the call as failed after logging a fixed message. In state 7 it leaves the voice call, and
 * in state 8 the video call. Each path closes all call activities and reports a failure with the
 * channel id read beforehand. In other states the task only logs.
 */
package app.call;

import app.telrinex.TelriNexManager;
import app.util.Logger2;

public final class CallForceHangupTask implements Runnable {
    public final CallSession call;

    public CallForceHangupTask(CallSession callSession) {
        this.call = callSession;
    }

    @Override
    public void run() {
        Logger2.LogPrinter.log("agore", "\u670d\u52a1\u5668\u6302\u4e86\uff0c\u901a\u8bdd\u7ed3\u675f");
        CallSession call = this.call;
        String channelId = call.callSource;
        int callState = call.callState;
        if (callState != 7) {
            if (callState == 8) {
                call.leaveVideoCall();
                ActivityStack.getInstance().finishAll();
                TelriNexManager.getInstance().onVideoCallFailed(channelId);
            }
        } else {
            call.leaveVoiceCall();
            ActivityStack.getInstance().finishAll();
            TelriNexManager.getInstance().onVoiceCallFailed(channelId);
        }
    }
}
