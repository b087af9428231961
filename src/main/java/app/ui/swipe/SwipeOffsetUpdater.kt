/*
 * Each animated Float frame scrolls the FunmeSwippeItem's first child to the negated value and is
 * also passed to the item's translation setter.
 */
package app.ui.swipe

import android.animation.ValueAnimator
import com.melvalia.xmeet.mvpframework.view.xrecyclerview.FunmeSwippeItem

class SwipeOffsetUpdater(private val owner: FunmeSwippeItem): ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        owner.getChildAt(0).scrollTo(-(valueAnimator.animatedValue as Float).toInt(), 0);
        owner.`setTranslationX$mvpframework_googleplayRelease`(valueAnimator.animatedValue as Float)
    }

}
