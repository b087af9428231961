/*
 * Copies each Float animation value into the progress view's progress, then calls invalidate so
 * the view redraws with it.
 */
package app.telrinex.ui

import android.animation.ValueAnimator
import com.melvalia.xmeet.main.ui.widget.TelriNexProgressView

class ProgressUpdateListener(val progressView: TelriNexProgressView) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        progressView.progress = animation.animatedValue as Float
        progressView.invalidate()
    }
}
