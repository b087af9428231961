/*
 * Slides the iv_light image sideways. Each frame sets its translationX to the animator's current
 * value, which must be a Float, and the view is looked up in the activity every frame.
 */
package app.pay.buy.ui

import android.animation.ValueAnimator
import android.widget.ImageView
import app.res2.ViewIds
import com.melvalia.xmeet.pay.view.FunNewSkinStayBuyDDialogActivity

class LightAnimatorListener(
    private val activity: FunNewSkinStayBuyDDialogActivity
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val currentAnimValue = animation.animatedValue as Float
        activity.findViewById<ImageView>(ViewIds.iv_light).translationX = currentAnimValue
    }
}
