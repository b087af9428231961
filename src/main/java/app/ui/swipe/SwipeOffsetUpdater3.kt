package app.ui.swipe

import android.animation.ValueAnimator
import com.melvalia.xmeet.mvpframework.view.xrecyclerview.FunmeSwippeItem

class SwipeOffsetUpdater3(private val owner: FunmeSwippeItem): ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        // The same offset is applied as a negated scroll and stored as the item's translationX for later drags.
        owner.getChildAt(0).scrollTo(-(valueAnimator.animatedValue as Float).toInt(), 0);
        owner.`setTranslationX$mvpframework_googleplayRelease`(valueAnimator.animatedValue as Float)
    }

}
