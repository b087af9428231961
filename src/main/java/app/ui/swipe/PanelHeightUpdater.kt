/*
 * Forwards each Int frame of an animator to the owner dialog's setVisibleHeight.
 */
package app.ui.swipe

import android.animation.ValueAnimator

class PanelHeightUpdater(private val owner: BaseBottomDialog): ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        owner.setVisibleHeight(valueAnimator.animatedValue as Int);
    }

}
