/*
 * Redraws a horizontal swipe on each animation frame, passing the animator's value as dX with dY
 * fixed at 0 to the callback's onChildDraw as an active swipe.
 */
package app.anim

import android.animation.ValueAnimator
import android.graphics.Canvas
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

class SwipeXAnimationListener(val callback: CardSwipeCallback<*>, val canvas: Canvas, val viewHolder: RecyclerView.ViewHolder): ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The cast needs a Float-valued animator such as ValueAnimator.ofFloat, or it throws
        // ClassCastException.
        callback.onChildDraw(
            canvas,
            callback.recyclerView,
            viewHolder,
            animation.animatedValue as Float,
            0f,
            ItemTouchHelper.ACTION_STATE_SWIPE,
            true
        )
    }
}
