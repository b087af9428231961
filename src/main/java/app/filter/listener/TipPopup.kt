/*
 * Shows a full-screen, focusable popup with a tip text, which has a star image inlined in it, and
 * an arrow image placed over a target area. A touch interceptor consumes every touch. A press and
 * release on the arrow are forwarded to the activity's decor view, so the control underneath still
 * receives the tap. Any other press, and every release, dismisses the tip. showAt moves the arrow
 * to the given rectangle and places the text according to the half of the screen that x falls in,
 * then shows the window at the decor view's origin.
 */
package app.filter.listener

import android.graphics.drawable.ColorDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ImageSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import app.ui.base.BaseActivity
import app.ui.widget.cell.metrics.ScreenMetrics
import app.util.DeviceInfo
import app.util.dpIntToPx
import app.util.getAppStringFormatted
import app.util.setSpanSafe
import com.funme.lite.R
import kotlin.math.abs

class TipPopup(activity: BaseActivity) : PopupWindow(activity) {

    private var textView: TextView
    private var arrowView: ImageView

    init {
        val contentView = LayoutInflater.from(activity).inflate(R.layout.ey, null, false)
        setContentView(contentView)
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        setBackgroundDrawable(ColorDrawable())
        // With clipping disabled, the match-parent window is not limited to the screen's visible
        // area, so arrow margins line up with the screen coordinates passed to showAt.
        isClippingEnabled = false
        isOutsideTouchable = false
        isFocusable = true
        isTouchable = true

        textView = contentView.findViewById(R.id.atq)
        arrowView = contentView.findViewById(R.id.ac4)
        arrowView.setImageResource(R.drawable.ac6)
        val viewBg: FrameLayout = contentView.findViewById(R.id.n_)
        val container = contentView.findViewById<RelativeLayout>(R.id.od)

        val starDrawable = activity.resources.getDrawable(R.drawable.a64)
        // An ImageSpan needs bounds on its drawable to measure itself; here they are 39 by 39
        // pixels.
        starDrawable.setBounds(0, 0, 39, 39)
        val imageSpan =
            ImageSpan(starDrawable)
        // "*" is formatted into the string as a placeholder, and the span then covers exactly that
        // one character at its first occurrence.
        val txt = getAppStringFormatted(R.string.atn, "*")

        val spannableString = SpannableString(txt)
        spannableString.setSpanSafe(
            imageSpan,
            txt.indexOf("*"),
            txt.indexOf("*") + 1,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        textView.text = spannableString

        val arrowParams = arrowView.layoutParams as RelativeLayout.LayoutParams
        val screenWidth: Int = DeviceInfo.getScreenWidth(activity)
        val arrowWidth: Int = DeviceInfo.dpToPx(activity, 309f)
        // Centres a 309 dp arrow until showAt repositions it: on a 1080 px screen at density 3,
        // the arrow is 927 px wide and the margin is (1080 - 927) / 2 = 76.
        val marginStart = (screenWidth - arrowWidth) / 2
        arrowParams.marginStart = marginStart
        arrowView.layoutParams = arrowParams

        setTouchInterceptor(object : View.OnTouchListener {
            private val location = IntArray(2)
            private var arrowClick = false
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                if (event?.action == MotionEvent.ACTION_DOWN) {
                    arrowView.getLocationOnScreen(location)
                    // The hit test compares the arrow's top-left corner with the touch and allows
                    // one arrow size on either side: with left 100 and width 50, rawX must lie
                    // between 50 and 150.
                    if (abs(location[0] - event.rawX) < arrowView.width && abs(location[1] - event.rawY) < arrowView.height) {
                        arrowClick = true
                        val decordView = activity.window.decorView
                        decordView.dispatchTouchEvent(event)
                    } else {
                        dismiss()
                    }
                } else if (event?.action == MotionEvent.ACTION_UP) {
                    arrowView.getLocationOnScreen(location)
                    // An up event is forwarded only when the matching down also hit the arrow,
                    // and an up away from the arrow is forwarded as a cancel, so the activity
                    // always sees a complete gesture. Every up dismisses the tip.
                    if (arrowClick) {
                        arrowClick = false
                        val decordView = activity.window.decorView
                        if (abs(location[0] - event.rawX) < arrowView.width && abs(location[1] - event.rawY) < arrowView.height) {
                            decordView.dispatchTouchEvent(event)
                        } else {
                            val cancelEvent = MotionEvent.obtain(event)
                            cancelEvent.action = MotionEvent.ACTION_CANCEL
                            decordView.dispatchTouchEvent(cancelEvent)
                            cancelEvent.recycle()
                        }
                    }
                    dismiss()
                }
                // Returning true consumes every event, so the popup's own views never receive
                // touches.
                return true
            }
        })
    }

    fun showAt(
        activity: BaseActivity,
        x: Int,
        y: Int,
        width: Int,
        height: Int
    ) {
        val arrowParams = arrowView.layoutParams as RelativeLayout.LayoutParams
        arrowParams.marginStart = x
        arrowParams.topMargin = y
        arrowParams.width = width
        arrowParams.height = height
        arrowView.layoutParams = arrowParams

        val layout = textView.layoutParams as RelativeLayout.LayoutParams
        // When x is right of the screen's middle, the text is aligned right to view yp; otherwise
        // the text gets 56 dp margins on both sides.
        if (x > ScreenMetrics.displayMetrics.widthPixels / 2) {
            layout.leftMargin = dpIntToPx(56)
            layout.addRule(RelativeLayout.ALIGN_RIGHT, R.id.yp)
            textView.layoutParams = layout
        } else {
            layout.leftMargin = dpIntToPx(56)
            layout.rightMargin = dpIntToPx(56)
            textView.layoutParams = layout
        }

        // The window is shown at 0,0 because it fills the screen and the arrow's margins carry the
        // position.
        showAtLocation(activity.window.decorView, Gravity.NO_GRAVITY, 0, 0)
        System.currentTimeMillis()
    }
}
