/*
 * Shows a full-screen tip popup with a text that has an inline icon and a mask view placed over a
 * 48dp square centred on an anchor view. The constructor inflates the layout, builds the text,
 * positions the mask from the anchor's screen location and installs a touch interceptor. A touch
 * that starts inside the mask square is passed to the activity's window, so the view beneath it
 * still gets the gesture. A down outside the square dismisses the popup, and every up dismisses it
 * after the gesture has been passed on or cancelled.
 */
package decoration.ui

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import app.util.DeviceInfo
import app.util.getAppStringFormatted
import app.util.setSpanSafe

import com.funme.lite.R
import com.melvalia.xmeet.widget.mask.FunmeSrcOutMask

class TipPopupWindow(activity: Activity, anchorView: View): PopupWindow(activity) {

    val tipText: TextView
    val maskView: FunmeSrcOutMask

    init {
        contentView = LayoutInflater.from(activity).inflate(R.layout.eh, null, false)
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        // An empty ColorDrawable gives the popup a transparent background.
        setBackgroundDrawable(ColorDrawable())
        // With clipping off, the popup is not forced to stay inside the screen bounds.
        isClippingEnabled = false
        isOutsideTouchable = false
        // Focusable and touchable so that touches reach the interceptor installed below.
        isFocusable = true
        isTouchable = true
        tipText = contentView.findViewById(R.id.atq)
        maskView = contentView.findViewById(R.id.ac4)
        val layout = contentView.findViewById<ConstraintLayout>(R.id.n_)

        val drawable = activity.resources.getDrawable(R.drawable.a5x)
        val size = DeviceInfo.dpToPx(activity, 18f)
        drawable.setBounds(0, 0, size, size)
        val imageSpan = ImageSpan(drawable)
        // The string is formatted with "*" as the argument, and the first "*" in the result is
        // covered by the 18dp icon span.
        val raw = getAppStringFormatted(R.string.sb, "*")
        val sp = SpannableString(raw)
        sp.setSpanSafe(imageSpan, raw.indexOf("*"), raw.indexOf("*") + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        tipText.text = sp

        // 使 48dp 的遮罩区域以锚点 View 为中心
        val location = IntArray(2)
        anchorView.getLocationOnScreen(location)
        val widthPx = DeviceInfo.dpToPx(activity, 48f)
        (maskView.layoutParams as ConstraintLayout.LayoutParams).run {
            // marginEnd is the screen width minus the anchor's right edge, less half the size
            // difference. For example, a 1080 screen with an anchor at x 900 and width 40 gives
            // 1080 - 900 - 40 - 4 = 136.
            marginEnd = DeviceInfo.getScreenWidth(activity) - location[0] - anchorView.width - (widthPx - anchorView.width) / 2
            // The anchor's screen y minus half the height difference; for example, y 200 and
            // height 40 give 196.
            topMargin = location[1] - (widthPx - anchorView.height) / 2
            maskView.layoutParams = this
        }
        setTouchInterceptor(object : View.OnTouchListener {
            // Records that the current gesture's down was passed on, so its up, or a cancel, is
            // passed on too.
            var isMaskTouch: Boolean = false
            // Reused on every event to hold the mask's screen position.
            val maskLocation: IntArray = IntArray(2)
            override fun onTouch(view: View, motionEvent: MotionEvent?): Boolean {
                // Down events are hit-tested against the mask's on-screen rectangle in raw
                // coordinates, with left and top inclusive and right and bottom exclusive.
                if (motionEvent?.action == MotionEvent.ACTION_DOWN) {
                    maskView.getLocationOnScreen(maskLocation)
                    // 判断是否触摸点在遮罩层区域内
                    if (motionEvent.rawX >= maskLocation[0] && motionEvent.rawX - maskLocation[0] < maskView.width &&
                        motionEvent.rawY >= maskLocation[1] && motionEvent.rawY - maskLocation[1] < maskView.height) {
                        isMaskTouch = true
                        // 分发事件给 Activity 的 DecorView
                        activity.window.decorView.dispatchTouchEvent(motionEvent)
                    } else {
                        this@TipPopupWindow.dismiss()
                    }
                } else if (motionEvent?.action == MotionEvent.ACTION_UP) {
                    maskView.getLocationOnScreen(maskLocation)
                    // 判断是否在遮罩层区域内的 ACTION_UP 事件，且是同一个手势的结束，再分发事件给 Activity
                    if (motionEvent.rawX >= maskLocation[0] && motionEvent.rawX - maskLocation[0] < maskView.width &&
                        motionEvent.rawY >= maskLocation[1] && motionEvent.rawY - maskLocation[1] < maskView.height &&
                        isMaskTouch) {
                        isMaskTouch = false
                        activity.window.decorView.dispatchTouchEvent(motionEvent)
                    } else if (isMaskTouch) {
                        // A down passed on whose up lands outside is ended with a cancel.
                        isMaskTouch = false
                        // A copy with its action set to cancel ends the gesture that was passed
                        // on, and it is recycled afterwards; the original event is not changed.
                        val cancel = MotionEvent.obtain(motionEvent)
                        cancel.action = MotionEvent.ACTION_CANCEL
                        activity.window.decorView.dispatchTouchEvent(cancel)
                        cancel.recycle()
                    }
                    // 无论 ACTION_UP 是否在遮罩层区域内，都关闭弹窗
                    this@TipPopupWindow.dismiss()
                }
                // Every event is consumed, so the popup's own views never handle touches, and move
                // events are neither passed on nor acted on.
                return true
            }
        })
    }
}
