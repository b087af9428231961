/*
 * Crossfades from the voice panel to the topic library on each animation frame. It raises the
 * input layout's bottom margin from inputBottomMargin to 315 dp while the voice alpha falls as the
 * topic alpha rises.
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
 * 语音与话题的过渡
 */
class VoiceToTopicLibListener(private val activity: MeetNewSkinChaatActivity) : ValueAnimator
                .AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {

        val value = animation.animatedValue as Float
        val params = activity.findViewById<FrameLayout>(ViewIds.ll_input_layout).layoutParams as LinearLayout.LayoutParams
        // The base margin is read from the activity on every frame, so a change to
        // inputBottomMargin during the animation shifts the path.
        params.bottomMargin = activity.inputBottomMargin +
                        ((DeviceInfo.dpToPx(activity, 315f) - activity.inputBottomMargin) *
                                        value).toInt()
        activity.findViewById<FrameLayout>(ViewIds.ll_input_layout).layoutParams = params
        // The two alphas always sum to 1, so at 0.3 the voice panel is 0.7 opaque and the topic
        // panel is 0.3.
        activity.findViewById<View>(ViewIds.fl_voice_layout).alpha = 1 - value  // 语音消失
        activity.findViewById<View>(ViewIds.fl_topic_lib_layout).alpha = value  // 话题渐现
    }
}
