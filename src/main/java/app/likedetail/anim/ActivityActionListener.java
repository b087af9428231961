/*
 * Passes keyboard height changes from the watcher to the moment detail activity, which uses each
 * value as the emoji panel height; visibility changes are ignored.
 */
package app.likedetail.anim;

import com.melvalia.xmeet.square.ui.activity.LikeNewMomentSquareeDetailActivity;

import app.chat.util.KeyboardHeightWatcher;

public final class ActivityActionListener implements KeyboardHeightWatcher.KeyboardHeightListener {
   public final LikeNewMomentSquareeDetailActivity activity;

   public ActivityActionListener(LikeNewMomentSquareeDetailActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onVisibilityChanged(boolean shown) {
   }

   @Override
   public void onHeightChanged(int height) {
      // Each reported height is passed on unchanged, so the panel height follows the latest
      // keyboard height.
      this.activity.setEmojiPanelHeight(height);
   }
}
