/*
 * Progress tick for the ExoPlayer-based FunMeExoPlay view, mirroring PositionTask. While that view
 * is playing and not buffering, it reports position and duration to its play control.
 */
package app.player;

import com.melvalia.xmeet.player.FunMeExoPlay;

import com.google.android.exoplayer2.Player;

public final class ProgressTask implements Runnable {
    public final FunMeExoPlay player;

    public ProgressTask(FunMeExoPlay player) {
        this.player = player;
    }

    @Override
    public final void run() {
        FunMeExoPlay player = this.player;
        if (player.getStatus() != 2 || player.buffering) {
            return;
        }
        try {
            Player exoPlayer = player.player;
            long total = 0L;
            long currentPosition = exoPlayer != null ? exoPlayer.getCurrentPosition() : 0L;
            // playStartTime serves as the cached duration here: when it is 0, the player's
            // duration is read and stored back, so later ticks skip the lookup.
            long duration = player.playStartTime;
            if (duration == 0) {
                Player exoPlayer2 = player.player;
                if (exoPlayer2 != null) {
                    total = exoPlayer2.getDuration();
                }
                duration = total;
            }
            player.playStartTime = duration;
            PlayerView playerView = player.playControl;
            if (playerView == null) {
                return;
            }
            // Both longs are narrowed to int for updateProgress, and any exception simply skips
            // this tick.
            playerView.updateProgress((int) currentPosition, (int) player.playStartTime);
        } catch (Exception e) {
        }
    }
}
