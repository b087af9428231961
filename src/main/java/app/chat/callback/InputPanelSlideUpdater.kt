/*
 * Animator update listener that moves the input bar's bottom margin from dpToPx(315) toward
 * activity.inputBottomMargin, driven by one animated value. The same value crossfades the topic
 * lib layout out and the emoji layout in.
 */
package app.chat.callback

import android.animation.ValueAnimator
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.common.view.CommonHelpers
import app.res2.ViewIds
import app.util.DeviceInfo
import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity

/**
 * 输入面板滑动更新监听器
 */
class InputPanelSlideUpdater(
    val activity: MeetNewSkinChaatActivity
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = CommonHelpers.getAnimatedValueNonNull(
            animation, "animation", "null cannot be cast to non-null type kotlin.Float"
        ) as Float
        
        val inputView = activity.findViewById<FrameLayout>(ViewIds.ll_input_layout)
        val layoutParams = inputView.getLayoutParams() as LinearLayout.LayoutParams
        // diff is the gap between the two margins, so value 0 gives the 315 dp figure and value 1
        // gives inputBottomMargin. Example: 900 and 300 give diff 600, and value 0.5 sets 600.
        val diff = DeviceInfo.dpToPx(this.activity, 315.0f) - this.activity.inputBottomMargin
        
        layoutParams.bottomMargin = DeviceInfo.dpToPx(this.activity, 315.0f) - (diff * value).toInt()
        inputView.setLayoutParams(layoutParams)
        
        // The two alphas always sum to 1: value 0.25 gives the topic lib 0.75 and the emoji layout
        // 0.25.
        activity.findViewById<View>(ViewIds.fl_topic_lib_layout).setAlpha(1.0f - value)
        activity.findViewById<View>(ViewIds.fl_emoji_layout).setAlpha(value)
    }
}
