/*
 * Drives a recording on a FunmeRecoordButton for up to 15 seconds. Each run measures the time
 * since startMillis and sets progress as a percentage. It also stores that time as maxPlaySecond,
 * so later playback lasts as long as the recording. It then reports the tick, animates a pulsing
 * radius and icon alpha, and posts the button's progressTicker 30 ms later. Once the last stored
 * tick has reached 15000 ms, it calls finishRecording instead.
 */
package app.register.listener;

import com.melvalia.xmeet.register.ui.FunmeRecoordButton;

import kotlin.jvm.internal.Intrinsics;

/**
 * 录音计时任务类
 */
public final class RecordTimerTask implements Runnable {

    public final FunmeRecoordButton button;

    public RecordTimerTask(FunmeRecoordButton button) {
        this.button = button;
    }

    @Override
    public final void run() {
        FunmeRecoordButton button = this.button;
        int defaultState = FunmeRecoordButton.DEFAULT_STATE;
        Intrinsics.checkNotNullParameter(button, "this$0");
        long maxDuration = 15000;
        if (button.lastTickMillis < maxDuration) {
            long currentTimeMillis = System.currentTimeMillis() - button.startMillis;
            button.lastTickMillis = currentTimeMillis;
            // For example, 7,500 ms elapsed gives a progress of 50.
            button.progress = ((float) currentTimeMillis / ((float) maxDuration)) * 100;
            button.maxPlaySecond = currentTimeMillis;
            FunmeRecoordButton.RecordingCallback recordingCallback = button.recordingCallback;
            if (recordingCallback != null) {
                recordingCallback.onRecordingTick(currentTimeMillis);
            }
            // pendingState 1 grows the radius by progressStep and 2 shrinks it. The check below
            // flips the direction at baseRadius and at half the view width.
            int pendingState = button.pendingState;
            if (pendingState == 1) {
                button.currentRadius += button.progressStep;
            } else if (pendingState == 2) {
                button.currentRadius -= button.progressStep;
            }
            float radius = button.currentRadius;
            if (radius <= button.baseRadius) {
                button.pendingState = 1;
            } else if (radius >= ((float) button.getWidth()) / 2.0f) {
                button.pendingState = 2;
            }
            int alphaState = button.secondaryState;
            if (alphaState == 1) {
                button.iconAlpha += 0.05f;
            } else if (alphaState == 2) {
                button.iconAlpha -= 0.05f;
            }
            float alpha = button.iconAlpha;
            // Alpha bounces between 0.4 and 1.0 in steps of 0.05, which is about 12 ticks each
            // way.
            if (((double) alpha) <= 0.4d) {
                button.secondaryState = 1;
            } else if (alpha >= 1.0f) {
                button.secondaryState = 2;
            }
            button.invalidate();
            button.postDelayed(button.progressTicker, 30);
            return;
        }
        // Only reached after the 15-second limit; the task does not repost itself here.
        button.finishRecording();
    }
}
