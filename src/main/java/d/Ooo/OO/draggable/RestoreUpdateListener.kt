/*
 * Drives a restore animation on a DraggableZoomCore. On each frame it sets offsets, scales and
 * alpha to a start value plus a stored delta times the animator's float value, then calls
 * applyScale.
 */
package d.Ooo.OO.draggable

import android.animation.ValueAnimator

class RestoreUpdateListener : ValueAnimator.AnimatorUpdateListener {
    private val zoomCore: DraggableZoomCore
    private val startY: Float
    private val targetTY: Float
    private val startX: Float
    private val targetTX: Float
    private val startSX: Float
    private val targetSX: Float
    private val startSY: Float
    private val targetSY: Float
    private val startAlpha: Int
    private val targetAlpha: Int

    constructor(
        zoomCore: DraggableZoomCore,
        startY: Float,
        targetTY: Float,
        startX: Float,
        targetTX: Float,
        startSX: Float,
        targetSX: Float,
        startSY: Float,
        targetSY: Float,
        startAlpha: Int,
        targetAlpha: Int
    ) {
        this.zoomCore = zoomCore
        this.startY = startY
        this.targetTY = targetTY
        this.startX = startX
        this.targetTX = targetTX
        this.startSX = startSX
        this.targetSX = targetSX
        this.startSY = startSY
        this.targetSY = targetSY
        this.startAlpha = startAlpha
        this.targetAlpha = targetAlpha
    }

    /**
     * The targets are deltas, not end points. For example, startY 400 with targetTY −400 gives
     * offsetY 200 at 0.5 and 0 at the end. Likewise alpha 178 with a delta of 77 gives 216 at 0.5.
     * The animator must produce Floats.
     */
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val animatedValue = animation.animatedValue as Float
        zoomCore.offsetY = this.startY + this.targetTY * animatedValue
        zoomCore.offsetX = this.startX + this.targetTX * animatedValue
        zoomCore.scaleY = this.startSX + this.targetSX * animatedValue
        zoomCore.scaleX = this.startSY + this.targetSY * animatedValue
        zoomCore.alpha = this.startAlpha + (this.targetAlpha * animatedValue).toInt()
        zoomCore.applyScale()
    }
}
