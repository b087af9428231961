/*
 * Captures a freehand signature from touch input and draws it as a single Path. Each touch-down
 * starts a new subpath and each move or up event extends it. Every point also widens a bounding
 * box, which padBounds then grows by the stroke width. The first touch resets the box and fires
 * the callback. signPath names a file in the app cache directory.
 */
package com.melvalia.xmeet.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import app.util.dpToPx

import java.io.File

class MeetUserSignaatureView(
    context: Context,
    attributeSet: AttributeSet,
) : View(context, attributeSet) {

    interface SignStartCallback {
        /**
         * firstEvent is passed as true, and only on the first touch-down after started becomes
         * true.
         */
        fun onStrokeStart(firstEvent: Boolean)
    }

    @JvmField val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
        strokeWidth = 2f.dpToPx()
        strokeCap = Paint.Cap.ROUND
        style = Paint.Style.STROKE
    }

    @JvmField val rect = RectF()
    @JvmField val path = Path()
    /**
     * Nothing in this class sets started back to false, so the bounds reset and the callback
     * happen only once per instance.
     */
    @JvmField var started = false
    private val strokeWidth = 2f.dpToPx()
    @JvmField val signPath = context.cacheDir?.absolutePath + File.separator + "sign.png"

    // Bounding box of the drawn signature
    @JvmField var minX = 0f
    @JvmField var maxX = 0f
    @JvmField var minY = 0f
    @JvmField var maxY = 0f

    var callback: SignStartCallback? = null

    /**
     * Each touched point pushes the matching edge of the box outward and never pulls it inward.
     */
    fun expandBounds(x: Float, y: Float) {
        minX = minX.coerceAtMost(x)
        maxX = maxX.coerceAtLeast(x)
        minY = minY.coerceAtMost(y)
        maxY = maxY.coerceAtLeast(y)
    }

    // Grows the bounds by the stroke width, clamped to the view
    fun padBounds() {
        // For example, with a stroke of 6 px and minX 3, the edge becomes -3 and is clamped to 0.
        // With a view width of 300 and maxX 298, maxX becomes 300.
        minX = (minX - strokeWidth).coerceAtLeast(0f)
        minY = (minY - strokeWidth).coerceAtLeast(0f)
        maxX = (maxX + strokeWidth).coerceAtMost(width.toFloat())
        maxY = (maxY + strokeWidth).coerceAtMost(height.toFloat())
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        canvas?.drawPath(path, paint)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Event types other than down, move and up are ignored, but the event is still consumed.
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                path.moveTo(event.x, event.y)
                if (!started) {
                    minX = event.x
                    maxX = event.x
                    minY = event.y
                    maxY = event.y
                    callback?.onStrokeStart(true)
                }
                started = true
                expandBounds(event.x, event.y)
                // This stops a scrolling parent from taking over the gesture partway through a
                // stroke.
                parent.requestDisallowInterceptTouchEvent(true)
                (parent as View).isSelected = false
            }

            // An up event also adds a final line segment. invalidate redraws the whole path on
            // each event.
            MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP -> {
                path.lineTo(event.x, event.y)
                invalidate()
                expandBounds(event.x, event.y)
            }
        }
        // Returning true for every event keeps move and up events coming to this view after the
        // down.
        return true
    }

}
