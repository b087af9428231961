/*
 * Slides a list row horizontally: each frame casts the animated value to Int and sets the holder's
 * item view translationX to it in pixels, so it needs an Int-valued animator.
 */
package app.match.list

import android.animation.ValueAnimator
import app.moment.model.CommonViewHolder

class HolderSlideAnimator(private val holder: CommonViewHolder) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val newTranslationX = animation.animatedValue as Int
        holder.itemView.translationX = newTranslationX.toFloat()
    }

}
