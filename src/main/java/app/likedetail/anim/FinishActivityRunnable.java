/*
 * Runnable that finishes the detail activity when run, so a finish can be posted to a handler or
 * view instead of being called directly.
 */
package app.likedetail.anim;

import com.melvalia.xmeet.square.ui.activity.LikeNewMomentSquareeDetailActivity;

public final class FinishActivityRunnable implements Runnable {
    public final LikeNewMomentSquareeDetailActivity activity;

    public FinishActivityRunnable(LikeNewMomentSquareeDetailActivity likeNewMomentSquareeDetailActivity) {
        this.activity = likeNewMomentSquareeDetailActivity;
    }

    @Override
    public final void run() {
        this.activity.finish();
    }
}
