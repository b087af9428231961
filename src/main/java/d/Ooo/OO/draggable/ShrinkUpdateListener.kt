/*
 * Animates a DraggableZoomCore from its imageRect position and size by fixed deltas, writing
 * offsets, size and alpha before applyTransform.
 */
package d.Ooo.OO.draggable

import android.animation.ValueAnimator

class ShrinkUpdateListener : ValueAnimator.AnimatorUpdateListener {
    private val zoomCore: DraggableZoomCore
    private val deltaX: Float
    private val deltaY: Float
    private val deltaWidth: Float
    private val deltaHeight: Float

    constructor(
        zoomCore: DraggableZoomCore, deltaX: Float, deltaY: Float,
        deltaWidth: Float, deltaHeight: Float
    ) {
        this.zoomCore = zoomCore
        this.deltaX = deltaX
        this.deltaY = deltaY
        this.deltaWidth = deltaWidth
        this.deltaHeight = deltaHeight
    }

    /**
     * For example, rect.x 100 with deltaX 200 gives offsetX 150 at 0.25. Width and height add the
     * truncated share of their deltas. The animator must produce Floats.
     */
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val currentValue = animation.animatedValue as Float
        val rect = zoomCore.imageRect
        zoomCore.offsetX = rect.x + this.deltaX * currentValue
        zoomCore.offsetY = rect.y + this.deltaY * currentValue
        zoomCore.currentWidth = rect.width + (this.deltaWidth * currentValue).toInt()
        zoomCore.currentHeight = rect.height + (this.deltaHeight * currentValue).toInt()
        zoomCore.alpha = (zoomCore.alpha * currentValue).toInt()
        zoomCore.applyTransform()
    }
}
