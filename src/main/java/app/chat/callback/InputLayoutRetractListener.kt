/*
 * Retracts the input layout by scaling the activity's inputBottomMargin with the animated float
 * each frame, using the same arithmetic as the collapse listener.
 */
package app.chat.callback

import android.animation.ValueAnimator
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.res2.ViewIds
import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity

/**
 *
 * 输入框底部间距随动画值缩放
 */
class InputLayoutRetractListener(private val activity: MeetNewSkinChaatActivity) : ValueAnimator
                .AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as Float
        val params = activity.findViewById<FrameLayout>(ViewIds.ll_input_layout).layoutParams as LinearLayout.LayoutParams
        // The float-to-int conversion truncates, so a 99 px base at 0.5 gives 49 px rather than
        // 50.
        params.bottomMargin = (activity.inputBottomMargin * value).toInt()
        activity.findViewById<FrameLayout>(ViewIds.ll_input_layout).layoutParams = params
    }
}
