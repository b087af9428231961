/*
 * Full-screen coaching overlay that shows tips and advances or closes on each finger lift. The
 * constructor inflates the layout, shows the tap tip and bottom mask, hides the send tip and send
 * mask, and picks the send-tip text by gender. Each ACTION_UP goes through onTouchEvent. On step
 * 1, gender 0 moves to step 2 and swaps the visible tips. Other genders, and step 2, remove the
 * view through the window service and invoke onDismiss, but only while canDismiss is true. Mask
 * views are found once and kept in viewCache.
 */
package app.match.dialog

import android.content.Context
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.config2.Feature997Config
import app.friend.UserProfile
import app.res2.ViewIds
import app.util.getAppString
import com.funme.lite.R
import com.melvalia.xmeet.widget.mask.FunmeSrcOutMask

class MatchMaskOverlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CoordinatorLayout(context, attrs, defStyleAttr) {
    private fun getWindowMgr(): WindowManager {
        return context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    }

    /**
     * After measuring, the bottom mask is resized to 12.3% of the container's current height, for
     * example 2000 px gives 246 px. Nothing changes while container is null, and a container not
     * yet laid out gives height 0.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        container?.let { parent ->
            with(findMaskView(ViewIds.tv_bottom_mask) as TextView) {
                layoutParams.apply {
                    height = (parent.height * 0.123).toInt()
                }.let { params ->
                    layoutParams = params
                }
            }
        }
    }

    /**
     * The cache is checked first. On a miss, findViewById runs and only a non-null result is
     * stored, so absent ids are searched again on every call.
     */
    fun findMaskView(resId: Int): View? {
        return viewCache[resId] ?: let {
            findViewById<View>(resId)?.apply {
                viewCache[resId] = this
            } ?: null
        }

    }

    /**
     * Declared before the init block, so it exists when the constructor's findMaskView calls run.
     */
    private var viewCache = LinkedHashMap<Int, View>()
    /**
     * Only onTouchEvent changes it, and only from 1 to 2, for gender 0.
     */
    private var step = 1 // 1: like btn tips   2: send tips
    var container: ViewGroup? = null
    /**
     * Blocks only removal. Step 1 still changes the background and can still advance to step 2
     * while this is false.
     */
    var canDismiss = false
    /**
     * Invoked right after the view is removed from the window, and never when canDismiss is false.
     */
    var onDismiss: (() -> Unit)? = null
    private val maskPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        fitsSystemWindows = true
        View.inflate(context, R.layout.lk, this)
        maskPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OUT)
        maskPaint.alpha = 160
        maskPaint.color = context.resources.getColor(android.R.color.transparent)
        (findMaskView(ViewIds.ll_tap_mask)!! as LinearLayout).visibility = View.VISIBLE
        (findMaskView(ViewIds.tv_bottom_mask)!! as TextView).visibility = View.VISIBLE
        (findMaskView(ViewIds.tv_send_tips_mask)!! as TextView).visibility = View.GONE
        (findMaskView(ViewIds.tv_mask_send)!! as FunmeSrcOutMask).visibility = View.GONE
        // Gender 0 gets the w4 text, every other value gets a6c. This matches the gender test in
        // onTouchEvent that decides whether step 2 exists.
        if (UserProfile.instance().gender() == 0) {
            (findMaskView(ViewIds.tv_send_tips_mask)!! as TextView).text =
                getAppString(R.string.w4)
        } else {
            (findMaskView(ViewIds.tv_send_tips_mask)!! as TextView).text =
                getAppString(R.string.a6c)
        }
    }

    private val abConfigLazy = lazy<Feature997Config> { ServiceProviderSupplier.instance() }
    private val ab997: Feature997Config by abConfigLazy
    /**
     * Acts only on ACTION_UP, so a tap advances at most one step. Other actions go straight to the
     * superclass.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            if (step == 1) {
                // Runs on every step-1 lift, including repeated lifts while canDismiss is false.
                setBackgroundColor(resources.getColor(R.color.dv))
                if (UserProfile.instance().gender() == 0) {
                    step = 2
                    (findMaskView(ViewIds.ll_tap_mask)!! as LinearLayout).visibility = View.GONE
                    (findMaskView(ViewIds.tv_bottom_mask)!! as TextView).visibility = View.GONE
                    (findMaskView(ViewIds.tv_mask_send)!! as FunmeSrcOutMask).visibility =
                        View.VISIBLE
                    (findMaskView(ViewIds.tv_send_tips_mask)!! as TextView).visibility =
                        View.VISIBLE
                } else {
                    // With canDismiss false the view stays and step remains 1, so the next lift
                    // repeats this branch.
                    if (canDismiss) {
                        getWindowMgr().removeView(this)
                        onDismiss?.invoke()
                    }
                }
            } else {
                if (canDismiss) {
                    getWindowMgr().removeView(this)
                    onDismiss?.invoke()
                }
            }

        }
        return super.onTouchEvent(event)
    }
}
