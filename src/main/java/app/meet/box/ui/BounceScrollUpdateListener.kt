/*
 * Passes each frame's animated value to the scroll view's stretch; the animator must produce Float
 * values, or the cast throws.
 */
package app.meet.box.ui

import android.animation.ValueAnimator
import com.melvalia.xmeet.widget.LikeBounceScrrollView

class BounceScrollUpdateListener(val bounceView: LikeBounceScrrollView) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        bounceView.stretch(animation.animatedValue as Float)
    }
}
