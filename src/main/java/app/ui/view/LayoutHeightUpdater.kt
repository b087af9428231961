/*
 * Resizes the owner's view during an animation. Each frame writes the animator's Int value into
 * height and reapplies the params so the view is laid out again.
 */
package app.ui.view

import android.animation.ValueAnimator
import android.view.ViewGroup

class LayoutHeightUpdater(private val layoutParams: ViewGroup.LayoutParams, private val owner: ExpandableView) :
        ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        this.layoutParams.height = valueAnimator.getAnimatedValue() as Int
        this.owner.view.setLayoutParams(this.layoutParams)
    }
}
