// Stand-in for com.github.yyued:SVGAPlayer-Android (not served by the registries here): the
// drawable of one parsed SVGA movie, in the form the app's avatar view uses it: the view it draws
// into, the frame to show, the scale type, whether it loops and whether the frame is hidden. Like
// the rest of this stand-in it draws no frames (the parser keeps no sprites).
package com.opensource.svgaplayer

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView

class SVGADrawable(val videoItem: SVGAVideoEntity, val view: View) : Drawable() {
    var currentFrame = 0
    var scaleType: ImageView.ScaleType = ImageView.ScaleType.MATRIX
    var isLooping = true
    var hidden = false
    val drawer = SVGACanvasDrawer(videoItem)

    override fun draw(canvas: Canvas) {
        if (!hidden) {
            drawer.drawFrame(canvas, currentFrame, scaleType)
        }
    }

    override fun setAlpha(alpha: Int) {
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSPARENT
}

/**
 * Draws frame [frameIndex] of the movie's sprites onto a canvas; the stand-in movie has no
 * sprites, so nothing is drawn.
 */
class SVGACanvasDrawer(val videoItem: SVGAVideoEntity) {
    fun drawFrame(canvas: Canvas, frameIndex: Int, scaleType: ImageView.ScaleType) {
        // The stand-in parser keeps no sprites, so a frame has nothing to draw.
    }
}
