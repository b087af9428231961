/*
 * Handler callback that moves the cover video's progress line. On each message, while the video
 * plays, it divides position by duration, sets the result on the indicator and posts the next
 * message 20 ms later. At 0.99 or more it fills the line, shows the play icon and posts nothing
 * more. If the video is not playing or has no player, nothing is posted, so updates stop until
 * another message is sent.
 */
package app.profile.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.melvalia.xmeet.player.FunMeExoPlay;
import com.melvalia.xmeet.profile.ui.MeetNewSkinUserVideeoCoverActivity;
import com.melvalia.xmeet.widget.MeetLineInddicator;

import com.google.android.exoplayer2.Player;
import app.res2.ViewIds;

import kotlin.jvm.internal.Intrinsics;

public final class VideoProgressCallback implements Handler.Callback {
    public final MeetNewSkinUserVideeoCoverActivity activity;

    public VideoProgressCallback(MeetNewSkinUserVideeoCoverActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean handleMessage(Message message) {
        long pos;
        MeetNewSkinUserVideeoCoverActivity activity = this.activity;
        int i2 = MeetNewSkinUserVideeoCoverActivity.DEFAULT_STATE;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(message, "it");
        if (((FunMeExoPlay) activity._$_findCachedViewById(ViewIds.exo_play)).isPlaying()) {
            Player player = ((FunMeExoPlay) activity._$_findCachedViewById(ViewIds.exo_play)).player;
            if (player != null) {
                FunMeExoPlay funMeExoPlay = (FunMeExoPlay) activity._$_findCachedViewById(ViewIds.exo_play);
                // The player is read again through the view, and position 1 is used if it has
                // become null since the check above.
                if (funMeExoPlay.player != null) {
                    pos = funMeExoPlay.player.getCurrentPosition();
                } else {
                    pos = 1;
                }
                // Example: position 4950 of duration 5000 gives 0.99 and ends the loop; 2500 gives
                // 0.5 and schedules another update.
                float progress = (((float) pos) * 1.0f) / ((float) player.getDuration());
                // A position within 1% of the duration counts as finished, and the line is set to
                // exactly 1.0.
                if (progress >= 0.99f) {
                    ((MeetLineInddicator) activity._$_findCachedViewById(ViewIds.lid)).setupProgress(1.0f);
                    ImageView imageView = (ImageView) activity._$_findCachedViewById(ViewIds.iv_play);
                    Intrinsics.checkNotNullExpressionValue(imageView, "iv_play");
                    imageView.setVisibility(0);
                } else {
                    ((MeetLineInddicator) activity._$_findCachedViewById(ViewIds.lid)).setupProgress(progress);
                    // Message code 0 with a 20 ms delay gives about 50 progress updates a second
                    // while playing.
                    activity.handler.sendEmptyMessageDelayed(0, 20);
                }
            }
        }
        // Returning true marks the message as handled, in every case.
        return true;
    }
}
