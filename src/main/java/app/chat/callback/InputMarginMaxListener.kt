/*
 * Sets the input bar's bottom margin to 315 dp in pixels, scaled by each frame's animated
 * fraction, without using activity.inputBottomMargin.
 */
package app.chat.callback

import android.animation.ValueAnimator
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.res2.ViewIds
import app.util.DeviceInfo
import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity

class InputMarginMaxListener(val activity: MeetNewSkinChaatActivity) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Throws ClassCastException unless the animator produces Float values.
        val value = animation.animatedValue as Float
        val inputLayoutParams = activity.findViewById<FrameLayout>(ViewIds.ll_input_layout).layoutParams as LinearLayout.LayoutParams
        // A value of 0.5 with a 900 px target gives 450.
        inputLayoutParams.bottomMargin = (DeviceInfo.dpToPx(activity, 315f) * value).toInt()
        activity.findViewById<FrameLayout>(ViewIds.ll_input_layout).layoutParams = inputLayoutParams
    }
}
