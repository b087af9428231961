/*
 * Turns raw touch events on a floating view into dragging, snapping to a screen edge and tapping.
 * onTouch records the down point. Once a move leaves the touch slop, it converts the finger
 * position to window coordinates, calls the subclass's moveTo and marks the gesture as Move. On up
 * or cancel, the position is snapped to the left or right edge. A Move gesture then ends with
 * moveTo, any other gesture is checked as a tap, and the callback hears the final position either
 * way. mode is the only gesture state carried between events and is reset after each gesture.
 */
package app.floatview

import android.content.Context
import android.graphics.Point
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.WindowManager
import app.util.Logger2
import com.melvalia.xmeet.mvpframework.base.BaseApplication
import java.lang.reflect.Field

abstract class BaseFloatTouchHandler : View.OnTouchListener {
    val touchSlop = ViewConfiguration.get(BaseApplication.getContext()).scaledTouchSlop
    var downX = 0f
    var downY = 0f
    var callback: TouchCallback? = null

    enum class TouchMode {
        None,
        Hold,
        Move //滑动
    }

    var mode = TouchMode.None

    interface TouchCallback {
        fun onTap()

        //靠边停的时候改状态
        fun onPositionChanged(windowPosition: Point)
        fun onDragStart()
    }

    /**
     * Centres the view on the finger: rawX 500, rawY 800, a 100×100 view and a 60 px status bar
     * give (450, 690). A null view or event counts as zero.
     */
    fun computeWindowPosition(view: View?, event: MotionEvent?): Point {
        val winX = event?.rawX?.toInt() ?: 0
        val winY = event?.rawY?.toInt() ?: 0
        //触摸位置为控件中点
        val x = winX - (view?.width ?: 0) / 2
        val y = winY - (view?.height ?: 0) / 2

        var statusBarHeight = 0
        // The status bar height is read through reflection on the platform's internal dimen class;
        // on any failure it stays 0 and y is not shifted.
        try {
            val c: Class<*> = Class.forName("com.android.internal.R\$dimen")
            val `object` = c.newInstance()
            val field: Field = c.getField("status_bar_height")
            val x1 = field.get(`object`) as Int
            statusBarHeight = BaseApplication.getContext().resources.getDimensionPixelSize(x1)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return Point(x, y - statusBarHeight)
    }

    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                System.currentTimeMillis()
                downX = event!!.x
                downY = event.y
            }
            MotionEvent.ACTION_MOVE -> {
                // Distance is measured from the down point in view coordinates, and the move is
                // ignored while both axes stay under touchSlop.
                val isTouchSlop = Math.abs(event!!.x - downX) < touchSlop && Math.abs(event.y - downY) < touchSlop
                if (isTouchSlop) {
                    Logger2.logError("FloatViewEvent", "is touch slop")
                } else {
                    val windowPoint = computeWindowPosition(view, event)
                    moveTo(windowPoint.x, windowPoint.y)
                    mode = TouchMode.Move
                    callback?.onDragStart()
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                Logger2.logInfo("FloatViewEvent", "when up, mode = $mode")
                val windowPoint = computeWindowPosition(view, event)
                //靠边停
                val wm = BaseApplication.getContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
                val w = wm.defaultDisplay.width
                // With a display width of 1080 and a 120 px view, x 400 snaps to 0 and x 700 snaps
                // to 960.
                windowPoint.x = if (windowPoint.x < w / 2) 0 else w - (view?.width ?: 0)
                if (mode == TouchMode.Move) {
                    Logger2.logInfo("FloatViewEvent", "on move")
                    moveTo(windowPoint.x, windowPoint.y)
                } else {
                    val tapped = view != null && event != null &&
                            event.x >= view.x && event.x <= view.x + view.width &&
                            event.y >= view.y && event.y <= view.y + view.height
                    if (!tapped) {
                        Logger2.logError("FloatViewEvent", "finger out of view")
                    }
                    if (tapped) {
                        Logger2.logInfo("FloatViewEvent", "on tapped")
                        callback?.onTap()
                    }
                }
                mode = TouchMode.None
                callback?.onPositionChanged(windowPoint)
            }
        }
        return true
    }

    abstract fun moveTo(x: Int, y: Int)
}
