package app.profile.input

import android.animation.ValueAnimator
import android.view.ViewGroup
import app.res2.ViewIds
import com.melvalia.xmeet.widget.FunNewLimitHeighttRecyclerView

/**
 * Height animation listener for the RecyclerView.
 * Updates the layoutParams height and scrolls to the last item.
 */
class RecyclerHeightListener(
    private val params: ViewGroup.LayoutParams,
    private val host: ReportDialog
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as Float
        // The animated value is the list height in pixels, truncated to Int.
        params.height = value.toInt()
        host.findViewById<FunNewLimitHeighttRecyclerView>(ViewIds.rv_report)!!
            .layoutParams = params
        // Scrolls to the last adapter position on every frame, so the final item stays in view
        // while the height changes.
        host.findViewById<FunNewLimitHeighttRecyclerView>(ViewIds.rv_report)!!
            .scrollToPosition(host.adapter.itemCount - 1)
    }
}
