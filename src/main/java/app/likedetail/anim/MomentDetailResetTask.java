/*
 * Runnable that hands input on the moment detail screen back to the soft keyboard: it hides the
 * emoji panel with zero delay, shows the input method, then clears emojiPanelClick.
 */
package app.likedetail.anim;

import com.melvalia.xmeet.square.ui.activity.LikeNewMomentSquareeDetailActivity;
import app.chat.callback.RequestHelper;

public final class MomentDetailResetTask implements Runnable {
   public final LikeNewMomentSquareeDetailActivity activity;

   public MomentDetailResetTask(LikeNewMomentSquareeDetailActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      LikeNewMomentSquareeDetailActivity activity = this.activity;
      activity.hideEmojiPanel(0L);
      RequestHelper.showSoftInput(activity);
      activity.emojiPanelClick = false;
   }
}
