/*
 * Applies a requested video quality to the session's RTC engine through the RtcManager provider. A
 * value of 0 selects SD and 1 selects HD.
 */
package app.call;

import app.rtc.CaptureResult;
import app.rtc.EngineProvider;
import app.rtc.RtcManager;
import app.rtc.VideoQuality;

import io.agora.rtc.RtcEngine;

public final class VideoQualityTask implements Runnable {
    public final CallSession call;
    public final CaptureResult message;

    public VideoQualityTask(CallSession callSession, CaptureResult captureResult) {
        this.call = callSession;
        this.message = captureResult;
    }

    @Override
    public final void run() {
        CallSession call = this.call;
        CaptureResult message = this.message;
        // Without an engine there is nothing to configure, so the message is dropped. A null value
        // is dropped the same way.
        if (call.rtcEngine != null) {
            Integer quality = message.value;
            if (quality != null) {
                int intValue = quality;
                // Example: value 1 skips the else branch and sets HD. Value 2 matches neither
                // branch and changes nothing.
                if (intValue != 0) {
                    if (intValue == 1) {
                        EngineProvider provider = RtcManager.Companion.getInstance();
                        RtcEngine engine = call.rtcEngine;
                        provider.setEventHandler(engine, VideoQuality.HD);
                    }
                } else {
                    EngineProvider provider = RtcManager.Companion.getInstance();
                    RtcEngine engine = call.rtcEngine;
                    provider.setEventHandler(engine, VideoQuality.SD);
                }
            }
        }
    }
}
