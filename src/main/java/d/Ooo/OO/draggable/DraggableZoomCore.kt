package d.Ooo.OO.draggable

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View
import android.widget.FrameLayout
import app.res2.ViewIds

/**
 * Geometry of a DraggableImageView's photo while it is dragged, restored, shrunk back to
 * [imageRect] or grown out of it. Drag gestures change the scale (applyScale); the enter and exit
 * animations change size and position (applyTransform). Each apply reports the background alpha
 * (0..255) to [zoomListener].
 */
class DraggableZoomCore(
    val view: DraggableImageView,
    val imageRect: ImageRect,
    val initialWidth: Int,
    val initialHeight: Int,
    val zoomListener: ZoomListener?,
    val scaleTypeListener: ScaleTypeListener?
) {

    interface ZoomListener {
        fun onDragOffset(offset: Int)

        fun onDragReleased()
    }

    interface ScaleTypeListener {
        fun onScaleTypeReset()
    }

    val logTag = "DraggableZoomCore"
    val animationDuration = 200L
    val minScale = 0.3f
    val viewHeight: Float = initialHeight.toFloat()

    /**
     * A downward drag over this distance takes the scale to its minimum.
     */
    val dragRange: Float = if (initialHeight > 0) initialHeight.toFloat() else 1f

    var isEnabled = true
    var isAnimating = false

    var touchStartX = 0f
    var touchStartY = 0f

    /**
     * Starts at the source rect, so the enter animation runs from there to full size.
     */
    var offsetX = imageRect.x.toFloat()
    var offsetY = imageRect.y.toFloat()
    var startY = 0f
    var scaleX = 1f
    var scaleY = 1f
    var alpha = 255
    var currentWidth = initialWidth
    var currentHeight = initialHeight

    private fun photo(): View = view.findViewCached(ViewIds.mDraggableImageViewPhotoView)

    fun applyScale() {
        if (!isEnabled) {
            return
        }
        val photo = photo()
        photo.translationX = offsetX
        photo.translationY = offsetY
        photo.scaleX = scaleX
        photo.scaleY = scaleY
        zoomListener?.onDragOffset(alpha.coerceIn(0, 255))
    }

    fun applyTransform() {
        val photo = photo()
        val params = photo.layoutParams ?: FrameLayout.LayoutParams(currentWidth, currentHeight)
        params.width = currentWidth
        params.height = currentHeight
        photo.layoutParams = params
        photo.translationX = offsetX
        photo.translationY = offsetY
        zoomListener?.onDragOffset(alpha.coerceIn(0, 255))
    }

    /**
     * Animates back from the dragged state to full size at the start position.
     */
    fun restoreImage() {
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = animationDuration
            addUpdateListener(
                RestoreUpdateListener(
                    this@DraggableZoomCore,
                    offsetY, startY - offsetY,
                    offsetX, -offsetX,
                    scaleY, 1f - scaleY,
                    scaleX, 1f - scaleX,
                    alpha, 255 - alpha
                )
            )
            addListener(AnimatingFlag(null))
            start()
        }
    }

    /**
     * Closes the viewer: with [animate] and a known source rect, the photo first shrinks back
     * onto it.
     */
    fun dismiss(animate: Boolean) {
        if (!animate || !imageRect.isValid()) {
            zoomListener?.onDragReleased()
            return
        }
        // From the scaled drag state to the same picture as size and position, scale 1.
        val width = (initialWidth * scaleX).toInt()
        val height = (initialHeight * scaleY).toInt()
        val left = offsetX + (initialWidth - width) / 2f
        val top = offsetY + (initialHeight - height) / 2f
        scaleX = 1f
        scaleY = 1f
        val photo = photo()
        photo.scaleX = 1f
        photo.scaleY = 1f
        ValueAnimator.ofFloat(1f, 0f).apply {
            duration = animationDuration
            addUpdateListener(
                ShrinkUpdateListener(
                    this@DraggableZoomCore,
                    left - imageRect.x,
                    top - imageRect.y,
                    (width - imageRect.width).toFloat(),
                    (height - imageRect.height).toFloat()
                )
            )
            addListener(AnimatingFlag(zoomListener))
            start()
        }
    }

    fun resetState() {
        offsetX = 0f
        offsetY = 0f
        startY = 0f
        scaleX = 1f
        scaleY = 1f
        alpha = 255
        currentWidth = initialWidth
        currentHeight = initialHeight
        scaleTypeListener?.onScaleTypeReset()
    }

    fun reset() {
        resetState()
        val enabled = isEnabled
        isEnabled = true
        applyScale()
        isEnabled = enabled
    }

    /**
     * Marks the core as animating while an animator runs; at the end tells [releaseListener], if
     * given, that the drag is over.
     */
    private inner class AnimatingFlag(private val releaseListener: ZoomListener?) : AnimatorListenerAdapter() {
        override fun onAnimationStart(animation: Animator) {
            isAnimating = true
        }

        override fun onAnimationEnd(animation: Animator) {
            isAnimating = false
            releaseListener?.onDragReleased()
        }
    }
}
