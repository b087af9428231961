/*
 * Keeps one floating window per id and puts its view into the WindowManager. show adds the view at
 * the window's stored position and makes this manager its touch listener. The inherited touch
 * handling then drives moveTo, which rewrites the view's layout params. DefaultTouchCallback
 * forwards taps, drag starts and final positions back to the FloatWindow, and dismiss removes the
 * view and notifies the window. floatView must be set before show for anything to be added.
 */
package app.floatview

import android.content.Context
import android.graphics.PixelFormat
import android.graphics.Point
import android.os.Build
import android.util.SparseArray
import android.view.Gravity
import android.view.View
import android.view.WindowManager

class FloatViewManager private constructor() : BaseFloatTouchHandler() {
    var floatView: FloatWindow? = null
    var windowManager: WindowManager? = null

    init {
        callback = DefaultTouchCallback()
    }

    inner class DefaultTouchCallback : TouchCallback {
        override fun onTap() {
            floatView?.onShow()
        }

        override fun onPositionChanged(windowPosition: Point) {
            floatView?.setPosition(windowPosition)
        }

        override fun onDragStart() {
            floatView?.onHide()
        }
    }

    /**
     * 移动窗口
     */
    override fun moveTo(x: Int, y: Int) {
        // Needs windowManager from an earlier show; while it is null, the params change but the
        // window is not updated.
        val view: View? = floatView?.view
        if (view != null) {
            val lp = view.layoutParams as WindowManager.LayoutParams
            lp.x = x
            lp.y = y
            windowManager?.updateViewLayout(view, lp)
        }
    }

    /**
     * 显示浮窗
     */
    fun show(context: Context) {
        val view: View? = floatView?.view
        if (view != null) {
            // A view that is already attached returns here before onResumeView, so repeated shows
            // do not add it twice.
            if (view.parent != null) {
                return
            }
            // 获取WindowManager服务
            val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            // 设置LayoutParams相关参数
            val wmParams = WindowManager.LayoutParams()
            // Windows reporting isShowing get an overlay type, TYPE_APPLICATION_OVERLAY from
            // Android O and TYPE_PHONE before it; others get an application window.
            if (floatView != null && floatView?.isShowing() == true) {
                wmParams.type =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY else WindowManager.LayoutParams.TYPE_PHONE
            } else {
                wmParams.type = WindowManager.LayoutParams.TYPE_APPLICATION
            }
            wmParams.flags = (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    or WindowManager.LayoutParams.FLAG_SECURE)
            wmParams.format = PixelFormat.RGBA_8888
            wmParams.width = WindowManager.LayoutParams.WRAP_CONTENT
            wmParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            wmParams.x = floatView?.getPosition()?.x?:0
            wmParams.y = floatView?.getPosition()?.y?:0
            // Top-left gravity makes x and y offsets from the screen corner, matching the
            // coordinates moveTo receives from the touch handler.
            wmParams.gravity = (Gravity.LEFT
                    or Gravity.TOP)
            wm.addView(view, wmParams)
            view.setOnTouchListener(this)
            windowManager = wm
        }
        floatView?.onResumeView()
    }

    /**
     * 隐藏浮窗
     */
    fun dismiss(context: Context) {
        val view: View? = floatView?.view
        if (null != view) {
            val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            // Removal errors, such as for a view that was never added, are only printed, and
            // onDismiss still runs.
            try {
                wm.removeView(view)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        floatView?.onDismiss()
    }

    companion object {

        val instances: SparseArray<FloatViewManager> = SparseArray<FloatViewManager>()
        val lock = Any()

        /**
         * Lazily creates the manager for an id, rechecking under the lock so two threads do not
         * both create one.
         */
        fun getInstance(floatId: Int): FloatViewManager {
            var instance = instances[floatId]
            if (instance == null) {
                synchronized(lock) {
                    instance = instances[floatId]
                    if (instance == null) {
                        instance = FloatViewManager()
                        instances.put(floatId, instance)
                    }
                }
            }
            return instance!!
        }
    }


}
