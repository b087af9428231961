/*
 * Runs the entry step for a DraggableZoomCore. As the value goes from 0 to 1, the offsets move
 * from imageRect by subtracting the deltas and the size grows by its deltas. Alpha rises from 0 to
 * 255, reaching 127 at 0.5, and applyTransform is called each frame.
 */
package d.Ooo.OO.draggable

import android.animation.ValueAnimator

class TranslateFadeUpdateListener(
    private val zoomCore: DraggableZoomCore,
    private val offsetX: Float,
    private val offsetY: Float,
    private val deltaWidth: Int,
    private val deltaHeight: Float
) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val currentValue = animation.animatedValue as Float
        val rect = zoomCore.imageRect
        zoomCore.offsetX = rect.x - this.offsetX * currentValue
        zoomCore.offsetY = rect.y - this.offsetY * currentValue
        zoomCore.currentWidth = rect.width + (this.deltaWidth * currentValue).toInt()
        zoomCore.currentHeight = rect.height + (this.deltaHeight * currentValue).toInt()
        zoomCore.alpha = (255 * currentValue).toInt()
        zoomCore.applyTransform()
    }
}
