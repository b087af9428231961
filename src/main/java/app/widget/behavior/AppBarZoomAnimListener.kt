/*
 * Each frame scales the behavior's banner view uniformly by the animated value. It also moves the
 * app bar's bottom edge from targetBottom toward appBarHeight by the animated fraction.
 */
package app.widget.behavior

import android.animation.ValueAnimator
import androidx.core.view.ViewCompat
import com.melvalia.xmeet.widget.behavior.FunmeAppbarZoomBehavior
import com.google.android.material.appbar.AppBarLayout

class AppBarZoomAnimListener(
    val behavior: FunmeAppbarZoomBehavior,
    val child: AppBarLayout,
) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        val scale = animator.animatedValue as Float
        ViewCompat.setScaleX(behavior.bannerView, scale)
        ViewCompat.setScaleY(behavior.bannerView, scale)

        // Example: targetBottom 900, appBarHeight 600 and fraction 0.25 give a bottom of 900 - 300
        // * 0.25 = 825; toInt truncates any fraction.
        val zoomDistance = (behavior.targetBottom - behavior.appBarHeight)
        child.bottom =
            (behavior.targetBottom - zoomDistance * animator.animatedFraction).toInt()
    }
}
