/*
 * Listens to the emoji panel's opening animation on the moment detail screen. emojiPanelClick is
 * cleared whether the animation ends or is cancelled. Only a normal end makes the panel visible,
 * scrolls the emoji list to its first item and sets emojiPanelShowing.
 */
package app.likedetail.anim;

import android.animation.Animator;

import androidx.recyclerview.widget.RecyclerView;

import com.melvalia.xmeet.square.ui.activity.LikeNewMomentSquareeDetailActivity;

import app.res2.ViewIds;

public final class EmojiAnimationListener implements Animator.AnimatorListener {
   public final LikeNewMomentSquareeDetailActivity activity;

   public EmojiAnimationListener(LikeNewMomentSquareeDetailActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onAnimationCancel(Animator animation) {
      this.activity.emojiPanelClick = false;
   }

   @Override
   public void onAnimationEnd(Animator animation) {
      // 0 is View.VISIBLE.
      this.activity._$_findCachedViewById(ViewIds.fl_emoji_layout).setVisibility(0);
      ((RecyclerView) this.activity._$_findCachedViewById(ViewIds.rv_emoji_list)).scrollToPosition(0);
      this.activity.emojiPanelShowing = true;
      this.activity.emojiPanelClick = false;
   }

   @Override
   public void onAnimationRepeat(Animator animation) {
   }

   @Override
   public void onAnimationStart(Animator animation) {
   }
}
