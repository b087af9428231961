package app.ui.view

import android.animation.ValueAnimator
import android.view.View

/**
 * Grows [view] from no height to the height it measures at, animating its layout params.
 */
class ExpandableView(val view: View) {

    fun expand(width: Int, duration: Long) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        val layoutParams = view.layoutParams
        layoutParams.height = 0
        view.layoutParams = layoutParams
        val animator = ValueAnimator.ofInt(0, view.measuredHeight)
        animator.duration = duration
        animator.addUpdateListener(LayoutHeightUpdater(layoutParams, this))
        animator.start()
    }
}
