/*
 * Runnable that cancels the activity's coin animator when run. Calling cancel on an Animator that
 * is not running has no effect.
 */
package app.videochat;

import com.melvalia.xmeet.ag.voice.LikeNewAgoreVideooChatActivity;

public final class HangUpRunnable implements Runnable {
    public final LikeNewAgoreVideooChatActivity activity;

    public HangUpRunnable(LikeNewAgoreVideooChatActivity likeNewAgoreVideooChatActivity) {
        this.activity = likeNewAgoreVideooChatActivity;
    }

    @Override
    public final void run() {
        LikeNewAgoreVideooChatActivity likeNewAgoreVideooChatActivity = this.activity;
        likeNewAgoreVideooChatActivity.coinAnimator.cancel();
    }
}
