/*
 * Drives the crossfade from the emoji panel to the topic library on each animator frame. As the
 * animated value goes from 0 to 1, the input layout's bottom margin rises from the activity's
 * inputBottomMargin to 315 dp, while the emoji panel fades out and the topic panel fades in.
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
 * 表情与话题过度的监听
 */
class EmojiToTopicLibListener(private val activity: MeetNewSkinChaatActivity) : ValueAnimator
                .AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as Float
        activity.findViewById<FrameLayout>(ViewIds.ll_input_layout).run {
            val params = layoutParams as LinearLayout.LayoutParams
            // Linear interpolation, for example with a base of 100 px, 315 dp equal to 945 px and
            // a value of 0.5: 100 + (845 * 0.5 truncated to 422) = 522 px.
            params.bottomMargin = activity.inputBottomMargin +
                            ((DeviceInfo.dpToPx(activity, 315f) - activity.inputBottomMargin) *
                                            value).toInt()
            // Reassigning layoutParams makes the view apply the changed margin.
            layoutParams = params
        }
        //                表情渐隐
        activity.findViewById<View>(ViewIds.fl_emoji_layout).alpha = 1 - value
        //                话题库渐现
        activity.findViewById<View>(ViewIds.fl_topic_lib_layout).alpha = value
    }
}
