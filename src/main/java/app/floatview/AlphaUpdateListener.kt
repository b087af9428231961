/*
 * Copies each ValueAnimator frame's float value into the presenter widget's animAlpha, skipping
 * frames when no FloatContainerView exists.
 */
package app.floatview

import android.animation.ValueAnimator

class AlphaUpdateListener(val presenter: FloatViewPresenter) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        presenter.getWidget()?.let {
            it.animAlpha = animation.animatedValue as Float
        }
    }
}
