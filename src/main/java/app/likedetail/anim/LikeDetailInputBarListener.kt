/*
 * Sets the input bar's bottom margin on each animation frame to the emoji panel height times the
 * animated value, then reapplies the params so the bar moves.
 */
package app.likedetail.anim

import android.animation.ValueAnimator
import android.widget.RelativeLayout

import com.melvalia.xmeet.square.ui.activity.LikeNewMomentSquareeDetailActivity

import app.res2.ViewIds

class LikeDetailInputBarListener(val activity: LikeNewMomentSquareeDetailActivity) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as Float
        val layoutParams =
            activity.findViewById<RelativeLayout>(ViewIds.rl_input_layout).layoutParams as RelativeLayout.LayoutParams
        // For example, a 600 px panel and an animated value of 0.5 give a 300 px margin.
        layoutParams.bottomMargin = (activity.emojiPanelHeight * value).toInt()
        activity.findViewById<RelativeLayout>(ViewIds.rl_input_layout).layoutParams = layoutParams
    }
}
