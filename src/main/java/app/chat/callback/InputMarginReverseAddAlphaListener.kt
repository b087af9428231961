/*
 * Moves the input bar's bottom margin down from a 315 dp target toward activity.inputBottomMargin
 * on each float animation frame, while fading the topic library layout out and the add layout back
 * in.
 */
package app.chat.callback

import android.animation.ValueAnimator
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.res2.ViewIds
import app.util.DeviceInfo
import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity

class InputMarginReverseAddAlphaListener(val activity: MeetNewSkinChaatActivity) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as Float
        val inputLayoutParams = activity.findViewById<FrameLayout>(ViewIds.ll_input_layout).layoutParams as LinearLayout.LayoutParams
        val diff = DeviceInfo.dpToPx(activity, 315f) - activity.inputBottomMargin
        // With a 900 px target and inputBottomMargin 100, diff is 800. Value 0.25 then gives 900 -
        // 200 = 700, and value 1 gives 100.
        inputLayoutParams.bottomMargin = DeviceInfo.dpToPx(activity, 315f) - (diff* value ).toInt()
        activity.findViewById<FrameLayout>(ViewIds.ll_input_layout).layoutParams = inputLayoutParams

        // 添加图标
        activity.findViewById<View>(ViewIds.fl_topic_lib_layout).alpha = 1-value
        activity.findViewById<View>(ViewIds.fl_add_layout).alpha = value
    }
}
