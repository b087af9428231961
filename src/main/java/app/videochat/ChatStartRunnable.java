/*
 * Runnable that, when run, calls clearGift on the video chat activity it was given.
 */
package app.videochat;

import com.melvalia.xmeet.ag.voice.LikeNewAgoreVideooChatActivity;

public final class ChatStartRunnable implements Runnable {
    public final LikeNewAgoreVideooChatActivity activity;

    public ChatStartRunnable(LikeNewAgoreVideooChatActivity likeNewAgoreVideooChatActivity) {
        this.activity = likeNewAgoreVideooChatActivity;
    }

    @Override
    public final void run() {
        this.activity.clearGift();
    }
}
