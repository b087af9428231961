package d.Ooo.OO.draggable

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/**
 * Marks the core as animating during the enter animation and runs [onEnd] (loading the original
 * picture) once it is over.
 */
class EnterAnimationListener(
    private val zoomCore: DraggableZoomCore,
    private val onEnd: Runnable
) : AnimatorListenerAdapter() {

    override fun onAnimationStart(animation: Animator) {
        zoomCore.isAnimating = true
    }

    override fun onAnimationEnd(animation: Animator) {
        zoomCore.isAnimating = false
        onEnd.run()
    }
}
