/*
 * Cycles a TextView through loadingTexts as a ValueAnimator runs, picking each text by the
 * animator's Int value modulo the array size.
 */
package d.Ooo.OO.r.chat

import android.animation.ValueAnimator
import android.widget.TextView

class LoadingTextUpdater(
    private val loadingTexts: Array<String>,
    private val translateView: TextView,
) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        val value = valueAnimator.animatedValue as Int
        val index = value % loadingTexts.size
        translateView.text = loadingTexts[index]
    }
}
