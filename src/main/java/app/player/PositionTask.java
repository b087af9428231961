/*
 * Runs on the UI thread, posted every 100 ms by VideoView.PositionPoller. While the view is
 * playing, it pushes the current position and duration to the play control.
 */
package app.player;

import android.media.MediaPlayer;

public final class PositionTask implements Runnable {
    public final VideoView view;

    public PositionTask(VideoView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        int total = VideoView.ZERO;
        VideoView view = this.view;
        if (view.getStatus() != 2) {
            return;
        }
        try {
            MediaPlayer mPlayer = view.player;
            int position = mPlayer != null ? mPlayer.getCurrentPosition() : 0;
            // A duration of 0 means it has not been read yet, so it is fetched and cached once per
            // playback; reset sets it back to 0.
            if (view.duration == 0) {
                MediaPlayer mPlayer2 = view.player;
                if (mPlayer2 != null) {
                    total = mPlayer2.getDuration();
                }
                view.duration = total;
            }
            PlayerView control = view.playControl;
            if (control == null) {
                return;
            }
            control.updateProgress(position, view.duration);
        } catch (Exception e) {
        }
    }
}
