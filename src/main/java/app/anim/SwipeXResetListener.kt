/*
 * Each frame of a Float animator becomes a horizontal swipe draw. The animated value is dX, dY
 * stays 0, and the callback's onChildDraw paints it as an active swipe.
 */
package app.anim

import android.animation.ValueAnimator
import android.graphics.Canvas
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

class SwipeXResetListener(val callback: CardSwipeCallback<*>, val canvas: Canvas, val viewHolder: RecyclerView.ViewHolder): ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        callback.onChildDraw(canvas, callback.recyclerView, viewHolder, animation.animatedValue as Float, 0f, ItemTouchHelper.ACTION_STATE_SWIPE, true)
    }

}
