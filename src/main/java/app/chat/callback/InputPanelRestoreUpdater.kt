/*
 * Animator update listener that scales the input bar's bottom margin by the animated value,
 * reaching activity.inputBottomMargin at value 1 and 0 at value 0.
 */
package app.chat.callback

import android.animation.ValueAnimator
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.common.view.CommonHelpers
import app.res2.ViewIds
import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity

/**
 * 输入面板恢复更新监听器
 */
class InputPanelRestoreUpdater(
    val activity: MeetNewSkinChaatActivity
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = CommonHelpers.getAnimatedValueNonNull(
            animation, "animation", "null cannot be cast to non-null type kotlin.Float"
        ) as Float
        
        val inputView = activity.findViewById<FrameLayout>(ViewIds.ll_input_layout)
        val layoutParams = inputView.getLayoutParams() as LinearLayout.LayoutParams
        // Example: inputBottomMargin 300 and value 0.4 give 120; converting Float to Int truncates
        // toward zero.
        layoutParams.bottomMargin = (this.activity.inputBottomMargin * value).toInt()
        inputView.setLayoutParams(layoutParams)
    }
}
