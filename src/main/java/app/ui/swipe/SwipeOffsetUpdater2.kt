package app.ui.swipe

import android.animation.ValueAnimator
import com.melvalia.xmeet.mvpframework.view.xrecyclerview.FunmeSwippeItem

class SwipeOffsetUpdater2(private val owner: FunmeSwippeItem): ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        // Scrolls the first child opposite to the animated float and records it as the item's translationX.
        owner.getChildAt(0).scrollTo(-(valueAnimator.animatedValue as Float).toInt(), 0);
        owner.`setTranslationX$mvpframework_googleplayRelease`(valueAnimator.animatedValue as Float)
    }

}
