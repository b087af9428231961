/*
 * Copies each Int frame of a ValueAnimator into the breathing view's radius and asks for a redraw
 * through postInvalidate; the cast needs an int animator.
 */
package app.chat.widget

import android.animation.ValueAnimator
import com.melvalia.xmeet.chat.ui.LikFunRecordButton

class RecordRadiusListener(private val target: LikFunRecordButton.BreatheView) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        target.radius = (animation.animatedValue as Int)
        target.postInvalidate()
    }
}
