package app.ui.play

import android.animation.ValueAnimator
import com.melvalia.xmeet.ag.telrinex.view.SpeedLoadingView

/**
 * Animation update listener for the point breathing animation.
 * Controls 3 points: each animates from size 0 to pointSize then back to 0,
 * in sequence.
 */
class SpeedPointAnimListener(
    private val view: SpeedLoadingView.RacingView
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The animated value is read on the 0..1200 scale of totalDuration. For example, 450 falls
        // in the second phase: progress = (450 - 300) / 300 = 0.5, so points 1 and 2 are both at
        // half size.
        val value = animation.animatedValue as Float

        // The cycle is split into four equal phases of 300 each
        val totalDuration = 1200f

        // Every branch writes all six fields, so no size or alpha from an earlier phase carries
        // over.
        if (value <= totalDuration * 0.25f) {
            // Point 1 grows, points 2 & 3 are 0
            val progress = value / (totalDuration * 0.25f)
            view.point1Size = view.pointSize * progress
            view.point1Alpha = progress
            view.point2Size = 0f
            view.point2Alpha = 0f
            view.point3Size = 0f
            view.point3Alpha = 0f
        } else if (value <= totalDuration * 0.5f) {
            // Point 1 shrinks, point 2 grows, point 3 is 0
            val progress = (value - totalDuration * 0.25f) / (totalDuration * 0.25f)
            view.point1Size = view.pointSize * (1f - progress)
            view.point1Alpha = 1f - progress
            view.point2Size = view.pointSize * progress
            view.point2Alpha = progress
            view.point3Size = 0f
            view.point3Alpha = 0f
        } else if (value <= totalDuration * 0.75f) {
            // Point 1 is 0, point 2 shrinks, point 3 grows
            view.point1Size = 0f
            view.point1Alpha = 0f
            val progress = (value - totalDuration * 0.5f) / (totalDuration * 0.25f)
            view.point2Size = view.pointSize * (1f - progress)
            view.point2Alpha = 1f - progress
            view.point3Size = view.pointSize * progress
            view.point3Alpha = progress
        } else {
            // Point 1 & 2 are 0, point 3 shrinks
            view.point1Size = 0f
            view.point1Alpha = 0f
            view.point2Size = 0f
            view.point2Alpha = 0f
            val progress = (value - totalDuration * 0.75f) / (totalDuration * 0.25f)
            view.point3Size = view.pointSize * (1f - progress)
            view.point3Alpha = 1f - progress
        }

        // Redraw so the new sizes and alphas take effect this frame.
        view.invalidate()
    }
}
