/*
 * A full-screen guide overlay with a mask view that frames a highlighted area and a tip text that
 * carries an inline icon. Its touch interceptor forwards a press that starts inside the mask to
 * the activity's decor view, so the framed control still responds. A press outside the mask, or
 * the lift of any gesture, dismisses the overlay. showAtPosition moves and sizes the mask over the
 * target rectangle, picks the tip's alignment by screen half, then shows the window.
 */
package app.filter.listener

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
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

class GuidePopup(activity: BaseActivity) : PopupWindow(activity) {

    /**
     * Highlight frame: its on-screen bounds decide which touches reach the activity, and
     * showAtPosition sets its margins and size.
     */
    lateinit var mask: ImageView
    lateinit var tip: TextView

    init {
        contentView = LayoutInflater.from(activity).inflate(R.layout.ey, null, false)
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        setBackgroundDrawable(ColorDrawable())
        isClippingEnabled = false
        isOutsideTouchable = false
        isFocusable = true
        isTouchable = true
        tip = contentView.findViewById(R.id.atq)
        mask = contentView.findViewById(R.id.ac4)
        val containerView: FrameLayout = contentView.findViewById(R.id.n_)
        val borderView: RelativeLayout = contentView.findViewById(R.id.od)
        val dw: Drawable = activity.resources.getDrawable(R.drawable.a60)
        // Bounds are raw pixels, 37 by 37, so the icon does not scale with screen density.
        dw.setBounds(0, 0, 37, 37)
        val span = ImageSpan(dw)
        // The "*" argument is a marker: its first index in the formatted text picks the one
        // character the ImageSpan replaces. With no "*" in the text, indexOf gives -1 and the
        // range passed is -1 to 0.
        val msg = getAppStringFormatted(R.string.atp, "*")
        val spannable = SpannableString(msg)
        spannable.setSpanSafe(span, msg.indexOf("*"), msg.indexOf("*") + 1, 17)
        tip.text = spannable
        val tipLP = mask.layoutParams as RelativeLayout.LayoutParams
        // Centres a 309dp-wide area: on a 1080px screen at density 3, 309dp is 927px and the start
        // margin is (1080 - 927) / 2 = 76. showAtPosition later overwrites this margin.
        tipLP.marginStart =
            (DeviceInfo.getScreenWidth(activity) - DeviceInfo.dpToPx(activity, 309f)) / 2
        mask.layoutParams = tipLP

        // Returning true for every event means the popup's own views never get touches. Only down
        // and up are acted on, and every other action, such as a move, is swallowed.
        setTouchInterceptor(object : View.OnTouchListener {
            /** 记住down事件是否发生在气泡内 */
            var touchInside = false
            val TouchLocation = intArrayOf(0, 0)
            override fun onTouch(v: View?, ev: MotionEvent?): Boolean {

                if (null != ev && ev.action == MotionEvent.ACTION_DOWN) {
                    mask.getLocationOnScreen(TouchLocation)
                    // Checking if the finger is in the bubble view
                    // View::getLocationOnScreen will return the location on screen,
                    // while MotionEvent::getX and MotionEvent::getY are the coordinate distance
                    // from the top-left of this view. So here we have to check the raw values.
                    if (ev.rawX >= TouchLocation[0] && ev.rawX - TouchLocation[0] < mask.width
                        && ev.rawY >= TouchLocation[1] && ev.rawY - TouchLocation[1] < mask.height
                    ) {
                        // Set this to know whether we should dispatch the up event to the activity
                        touchInside = true

                        // The unmodified down goes to the activity's window, so the control under
                        // the mask receives the press.
                        activity.window.decorView.dispatchTouchEvent(ev)
                    } else {

                        // A press outside the mask closes the guide and is not passed on.
                        dismiss()
                    }
                } else if (null != ev && ev.action == MotionEvent.ACTION_UP) {
                    mask.getLocationOnScreen(TouchLocation)
                    if (ev.rawX >= TouchLocation[0] && ev.rawX - TouchLocation[0] < mask.width
                        && ev.rawY >= TouchLocation[1] && ev.rawY - TouchLocation[1] < mask.height
                    ) {
                        // An up inside the mask is forwarded only if its down was, so the activity
                        // never gets an up without its down.
                        if (touchInside) {
                            // Reset this to false for next tap gesture.
                            touchInside = false
                            activity.window.decorView.dispatchTouchEvent(ev)
                        }
                    } else if (touchInside) {
                        // A down passed on whose up lands outside is ended with a cancel.
                        touchInside = false
                        val cancel = MotionEvent.obtain(ev)
                        cancel.action = MotionEvent.ACTION_CANCEL
                        activity.window.decorView.dispatchTouchEvent(cancel)
                        cancel.recycle()
                    }
                    // Every up closes the guide, whether or not it was forwarded.
                    dismiss()
                }
                return true
            }

        })

    }

    /* 展示引导界面
     * @param left 指示区域的左边距
     * @param top 指示区域的上边距
     * @param width 指示区域的宽度
     * @param height 指示区域的高度
     */
    fun showAtPosition(
        activity: BaseActivity,
        left: Int,
        top: Int,
        width: Int,
        height: Int
    ) {

        val tipLP = mask.layoutParams as RelativeLayout.LayoutParams
        tipLP.marginStart = left
        tipLP.topMargin = top
        tipLP.width = width
        tipLP.height = height
        mask.layoutParams = tipLP

        val textLP = tip.layoutParams as RelativeLayout.LayoutParams
        // Tip layout depends on the screen half. With widthPixels 1080, left 700 exceeds 540, so
        // the tip gets a 56dp left margin and aligns right with view yp. Left 300 instead gets
        // 56dp margins on both sides.
        if (left > ScreenMetrics.displayMetrics.widthPixels / 2) {
            textLP.leftMargin = dpIntToPx(56)
            textLP.addRule(RelativeLayout.ALIGN_RIGHT, R.id.yp)
            tip.layoutParams = textLP
        } else {
            textLP.leftMargin = dpIntToPx(56)
            textLP.rightMargin = dpIntToPx(56)
            tip.layoutParams = textLP
        }

        showAtLocation(activity.window.decorView, Gravity.NO_GRAVITY, 0, 0)

        System.currentTimeMillis()

    }
}
