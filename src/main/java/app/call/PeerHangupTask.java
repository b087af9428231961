/*
 * Ends the call on a peer hang-up, choosing the path by state: 7 leaves the voice call and 8 the
 * video call. Each path logs the same fixed message, closes all call activities and reports a
 * hang-up. Any other state does nothing.
 */
package app.call;

import app.telrinex.TelriNexManager;
import app.util.Logger2;

public final class PeerHangupTask implements Runnable {
    public final CallSession call;

    public PeerHangupTask(CallSession callSession) {
        this.call = callSession;
    }

    @Override
    public final void run() {
        CallSession call = this.call;
        // Read before leaving, so the hang-up report carries this call's channel even after the
        // session is torn down.
        String channelId = call.callSource;
        int callState = call.callState;
        if (callState == 7) {
            Logger2.LogPrinter.log("agore",
                    "\u5bf9\u65b9\u6389\u7ebf\uff08\u6ca1\u6709\u8fdb\u5165\u58f0\u7f51\uff09\uff0c\u9000\u51fa\u804a\u5929");
            call.leaveVoiceCall();
            ActivityStack.getInstance().finishAll();
            TelriNexManager.getInstance().onVoiceCallHungUp(channelId);
        } else if (callState == 8) {
            Logger2.LogPrinter.log("agore",
                    "\u5bf9\u65b9\u6389\u7ebf\uff08\u6ca1\u6709\u8fdb\u5165\u58f0\u7f51\uff09\uff0c\u9000\u51fa\u804a\u5929");
            call.leaveVideoCall();
            ActivityStack.getInstance().finishAll();
            TelriNexManager.getInstance().onVideoCallHungUp(channelId);
        }
    }
}
