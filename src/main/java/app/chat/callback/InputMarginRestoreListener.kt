/*
 * Sets the input bar's bottom margin to activity.inputBottomMargin times the animated fraction. At
 * value 1 the margin equals that stored margin, and at value 0 it is zero.
 */
package app.chat.callback

import android.animation.ValueAnimator
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.res2.ViewIds
import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity

class InputMarginRestoreListener(val activity: MeetNewSkinChaatActivity) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as Float
        // ll_input_layout must sit in a LinearLayout, because its params are cast to
        // LinearLayout.LayoutParams.
        val inputLayoutParams = activity.findViewById<FrameLayout>(ViewIds.ll_input_layout).layoutParams as LinearLayout.LayoutParams
        inputLayoutParams.bottomMargin = (activity.inputBottomMargin * value ).toInt()
        activity.findViewById<FrameLayout>(ViewIds.ll_input_layout).layoutParams = inputLayoutParams

    }
}
