/*
 * Moves the animator's view horizontally, applying each animated value as its translationX.
 */
package app.subs.banner

import android.animation.ValueAnimator
import com.melvalia.xmeet.sub.view.FunmeSubsAnimator

class TranslationUpdateListener(private val subsAnimator: FunmeSubsAnimator) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The cast requires an animator that produces floats; a null view skips the update.
        val value = animation.animatedValue as Float
        subsAnimator.view?.translationX = value
    }

}
