/*
 * Copies each Float frame of a ValueAnimator into the progress view's baseProgress and invalidates
 * it; the cast needs a float animator.
 */
package app.chat.widget

import android.animation.ValueAnimator
import com.melvalia.xmeet.chat.ui.FunGiftRelationShhipProgress

class ProgressUpdateListener(private val progress: FunGiftRelationShhipProgress) :
    ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        progress.baseProgress = animator.animatedValue as Float
        progress.invalidate()
    }
}
