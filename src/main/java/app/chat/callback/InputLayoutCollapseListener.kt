/*
 * Shrinks the input layout's bottom margin in step with an animator, scaling the activity's
 * inputBottomMargin by the animated float on each frame.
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
class InputLayoutCollapseListener(private val activity: MeetNewSkinChaatActivity) : ValueAnimator
                .AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {

        val value = animation.animatedValue as Float

        val params = activity.findViewById<FrameLayout>(ViewIds.ll_input_layout).layoutParams as LinearLayout.LayoutParams
        // A value of 1 keeps the full base margin and 0 removes it, so a 120 px base at 0.25 gives
        // 30 px.
        params.bottomMargin = (activity.inputBottomMargin * value).toInt()
        // The params are set back so the view lays out again with the new margin.
        activity.findViewById<FrameLayout>(ViewIds.ll_input_layout).layoutParams = params
    }
}
