/*
 * Scales a TextView evenly on both axes to each Float value that a ValueAnimator produces.
 */
package app.square.moment.adapter

import android.animation.ValueAnimator
import android.widget.TextView

internal class ScaleUpdateListener(
    val textView: TextView
): ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val scale = animation.animatedValue as Float
        textView.scaleX = scale
        textView.scaleY = scale
    }

}
