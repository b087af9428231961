/*
 * Scales the target TextView uniformly by copying each animated Float into scaleX and scaleY; a
 * non-Float animated value would throw.
 */
package app.square.moment.adapter

import android.animation.ValueAnimator
import android.widget.TextView

/**  TextView缩放动画Listener */
internal class TextScaleListener(private val target: TextView) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as Float
        target.scaleX = value
        target.scaleY = value
    }
}
