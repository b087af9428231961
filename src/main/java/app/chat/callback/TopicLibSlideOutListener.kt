/*
 * Animates the topic library closing. As the value goes from 0 to 1, the input layout's bottom
 * margin drops from 315 dp back to the activity's inputBottomMargin and the topic panel fades out.
 */
package app.chat.callback

import android.animation.ValueAnimator
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.res2.ViewIds
import app.util.DeviceInfo
import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity

/**
 *
 *  话题库收起的过渡动画
 */
class TopicLibSlideOutListener(private val activity: MeetNewSkinChaatActivity) : ValueAnimator
            .AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as Float
        val params = activity.findViewById<FrameLayout>(ViewIds.ll_input_layout).layoutParams as LinearLayout
            .LayoutParams
        // The margin is the distance between the raised position and the resting position.
        val margin = DeviceInfo.dpToPx(activity, 315f) - activity.inputBottomMargin
        // With 945 px for 315 dp, a base of 100 px and a value of 0.5, this gives 945 - 422 = 523
        // px.
        params.bottomMargin = DeviceInfo.dpToPx(activity, 315f) -(margin * value).toInt()
        activity.findViewById<FrameLayout>(ViewIds.ll_input_layout).layoutParams = params
        // 渐隐
        activity.findViewById<View>(ViewIds.fl_topic_lib_layout).alpha = 1 - value
    }
}
