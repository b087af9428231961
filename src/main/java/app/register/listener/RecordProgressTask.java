/*
 * Drives playback progress on a FunmeRecoordButton, one step roughly every 30 ms. While the
 * elapsed time is under maxPlaySecond, each run sets progress as a percentage, reports the tick,
 * redraws the button and posts the button's delayedResetTask. Once that limit is reached, it
 * reports the finish and stops playback.
 */
package app.register.listener;

import com.melvalia.xmeet.register.ui.FunmeRecoordButton;

import kotlin.jvm.internal.Intrinsics;

/**
 * 录取语音进度类
 */
public final class RecordProgressTask implements Runnable {

    public final FunmeRecoordButton button;

    public RecordProgressTask(FunmeRecoordButton button) {
        this.button = button;
    }

    @Override
    public final void run() {
        FunmeRecoordButton button = this.button;
        int defaultState = FunmeRecoordButton.DEFAULT_STATE;
        Intrinsics.checkNotNullParameter(button, "this$0");
        // maxPlaySecond holds milliseconds; RecordTimerTask sets it to the recorded length. The
        // check uses the time from the previous run, so one run can go past the limit. For
        // example, with a limit of 3000 and a last run at 2990 ms, the next run records about 3020
        // ms and a progress just over 100.
        if (button.pauseMillis < button.maxPlaySecond) {
            long currentTimeMillis = System.currentTimeMillis() - button.startMillis;
            button.pauseMillis = currentTimeMillis;
            button.progress = (((float) currentTimeMillis) / ((float) button.maxPlaySecond)) * 100;
            FunmeRecoordButton.PlayingCallback playingCallback = button.playingCallback;
            if (playingCallback != null) {
                playingCallback.onPlayingTick(currentTimeMillis);
            }
            // Redraws the button with the new progress before the next step is scheduled.
            button.invalidate();
            button.postDelayed(button.delayedResetTask, 30);
            return;
        }
        FunmeRecoordButton.PlayingCallback playingCallback2 = button.playingCallback;
        if (playingCallback2 != null) {
            playingCallback2.onPlayingFinished();
        }
        button.stopPlayback();
    }
}
