/*
 * Shows a full-screen focusable popup over the activity, with a mask offset by paddingStart. Every
 * touch is forwarded to the activity's decor view, so the screen underneath keeps reacting while
 * the popup is up. A drag of more than 10 pixels right or down, or any up or cancel, dismisses the
 * popup and sends a synthetic cancel so the decor view drops its pending gesture.
 */
package app.profile.input

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.TextView
import app.util.DeviceInfo
import com.funme.lite.R
import com.melvalia.xmeet.widget.mask.FunmeSrcOutMask

// Mask PopupWindow with tooltip
class MaskPopupWindow(private val context: Activity, paddingStart: Int) : PopupWindow(context) {
    private lateinit var mask: FunmeSrcOutMask
    /**
     * Position of the last ACTION_DOWN, already shifted by the status-bar height; move distances
     * are measured from it.
     */
    private var downX: Float = 0f
    private var downY: Float = 0f

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.dx, null,false)
        contentView = view
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        setBackgroundDrawable(ColorDrawable())
        isClippingEnabled = true
        isOutsideTouchable = false
        isFocusable = true
        isTouchable = true
        val tv = contentView.findViewById<TextView>(R.id.atq)
        mask = contentView.findViewById(R.id.ac4)
        var llTip = contentView.findViewById<FrameLayout>(R.id.n_)
        var params = mask.layoutParams as FrameLayout.LayoutParams
        params.marginStart = paddingStart
        mask.layoutParams = params
        // Returning true consumes every event, so the popup's own content never receives touches
        // directly.
        setTouchInterceptor { v, event ->

            // Shift the touch below the status bar before forwarding it to the activity
            event?.setLocation(event.x, event.y + DeviceInfo.getStatusBarHeight(context).toFloat())
            context.window.decorView.dispatchTouchEvent(event)
            if (event?.action == MotionEvent.ACTION_DOWN) {
                downX = event.x
                downY = event.y
            }
            if (event?.action == MotionEvent.ACTION_MOVE) {
                // With down at (100, 200), a move to (111, 200) gives dx 11 > 10 and dismisses; a
                // move to (50, 200) does not, since only positive offsets are compared.
                if (event.x - downX > 10f || event.y - downY > 10f) {
                    dismiss()
                    //Send a cancel event to the decor view
                    var ev2 = MotionEvent.obtain(
                        0L,
                        0L, MotionEvent.ACTION_CANCEL, 0f, 0f,
                        0
                    )
                    context.window.decorView.dispatchTouchEvent(ev2)
                }

            }
            // A plain tap with no large move ends here: the popup closes on release and the decor
            // view gets a cancel.
            if (event?.action == MotionEvent.ACTION_UP || event?.action == MotionEvent.ACTION_CANCEL) {
                dismiss()
                //Send a cancel event to the decor view
                var ev2 = MotionEvent.obtain(
                    0L,
                    0L, MotionEvent.ACTION_CANCEL, 0f, 0f,
                    0
                )
                context.window.decorView.dispatchTouchEvent(ev2)
            }
            return@setTouchInterceptor true
        }
    }
}
