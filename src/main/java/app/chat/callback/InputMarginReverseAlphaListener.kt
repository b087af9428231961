/*
 * Moves the input bar's bottom margin from a 315 dp target toward activity.inputBottomMargin as a
 * float animation advances, while fading the topic library layout out and the voice layout in.
 */
package app.chat.callback

import android.animation.ValueAnimator
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.res2.ViewIds
import app.util.DeviceInfo
import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity

class InputMarginReverseAlphaListener(val activity: MeetNewSkinChaatActivity) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as Float
        val inputLayoutParams = activity.findViewById<FrameLayout>(ViewIds.ll_input_layout).layoutParams as LinearLayout.LayoutParams
        val diff = DeviceInfo.dpToPx(activity, 315f) - activity.inputBottomMargin
        inputLayoutParams.bottomMargin = DeviceInfo.dpToPx(activity, 315f) - (diff* value ).toInt()
        activity.findViewById<FrameLayout>(ViewIds.ll_input_layout).layoutParams = inputLayoutParams

        // The two alphas always add up to 1, so at value 0.3 the topic library is at 0.7 and the
        // voice layout at 0.3.
        activity.findViewById<View>(ViewIds.fl_topic_lib_layout).alpha = 1-value
        activity.findViewById<View>(ViewIds.fl_voice_layout).alpha = value
    }
}
