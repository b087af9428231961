/*
 * Drives the input bar's bottom margin from activity.inputBottomMargin toward a 315 dp target on
 * each frame of a float ValueAnimator, while cross-fading the add layout out and the topic library
 * layout in.
 */
package app.chat.callback

import android.animation.ValueAnimator
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.res2.ViewIds
import app.util.DeviceInfo
import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity

class InputMarginAndAlphaListener(val activity: MeetNewSkinChaatActivity) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as Float
        val inputLayoutParams = activity.findViewById<FrameLayout>(ViewIds.ll_input_layout).layoutParams as LinearLayout.LayoutParams
        val maxMargin = DeviceInfo.dpToPx(activity, 315f)
        // The margin is interpolated linearly: with inputBottomMargin 100 px, a 900 px target and
        // value 0.5, it is 100 + 400 = 500.
        inputLayoutParams.bottomMargin = activity.inputBottomMargin + ((maxMargin - activity.inputBottomMargin) * value).toInt()
        activity.findViewById<FrameLayout>(ViewIds.ll_input_layout).layoutParams = inputLayoutParams

        // 添加图标
        activity.findViewById<View>(ViewIds.fl_add_layout).alpha = 1-value
        activity.findViewById<View>(ViewIds.fl_topic_lib_layout).alpha = value
    }
}
