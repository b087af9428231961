/*
 * Slides a list row horizontally: each frame sets the holder's item view translationX to the
 * animator's Int value. A Float-valued animator would fail the cast.
 */
package app.match.list

import android.animation.ValueAnimator
import app.moment.model.CommonViewHolder

class HolderSlideListener(private val holder: CommonViewHolder) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val newTranslationX = animation.animatedValue as Int
        holder.itemView.translationX = newTranslationX.toFloat()
    }

}
