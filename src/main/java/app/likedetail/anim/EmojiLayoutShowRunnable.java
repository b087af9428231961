/*
 * Runnable that makes the activity's emoji panel visible and then clears its emojiPanelClick flag.
 */
package app.likedetail.anim;

import com.melvalia.xmeet.square.ui.activity.LikeNewMomentSquareeDetailActivity;

import app.res2.ViewIds;

public final class EmojiLayoutShowRunnable implements Runnable {
    public final LikeNewMomentSquareeDetailActivity activity;

    public EmojiLayoutShowRunnable(LikeNewMomentSquareeDetailActivity likeNewMomentSquareeDetailActivity) {
        this.activity = likeNewMomentSquareeDetailActivity;
    }

    @Override
    public final void run() {
        // Visibility 0 is View.VISIBLE.
        this.activity._$_findCachedViewById(ViewIds.fl_emoji_layout).setVisibility(0);
        // The flag is cleared only after the panel has been shown.
        this.activity.emojiPanelClick = false;
    }
}
