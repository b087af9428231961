/*
 * Expands the input layout on each animation frame by moving its bottom margin from the activity's
 * inputBottomMargin toward 315 dp. It follows the same margin path as the emoji and voice
 * transitions but fades no panel.
 */
package app.chat.callback

import android.animation.ValueAnimator
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.res2.ViewIds
import app.util.DeviceInfo
import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity

/**
 *
 * 展开
 */
class InputLayoutExpandListener(private val activity: MeetNewSkinChaatActivity) : ValueAnimator
                .AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {

        val value = animation.animatedValue as Float

        val params = activity.findViewById<FrameLayout>(ViewIds.ll_input_layout).layoutParams as LinearLayout.LayoutParams
        // At 0 the margin equals inputBottomMargin, and at 1 it equals 315 dp in pixels. The
        // product is truncated before it is added.
        params.bottomMargin = activity.inputBottomMargin +
                        ((DeviceInfo.dpToPx(activity, 315f) - activity.inputBottomMargin) *
                                        value).toInt()
        activity.findViewById<FrameLayout>(ViewIds.ll_input_layout).layoutParams = params
    }
}
