/*
 * Draws a vertical swipe frame by frame. The animator's Float value is dY, dX is held at 0, and
 * the frame goes through the callback's onChildDraw as an active swipe.
 */
package app.anim

import android.animation.ValueAnimator
import android.graphics.Canvas
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

class SwipeYAnimationListener(val callback: CardSwipeCallback<*>, val canvas: Canvas, val viewHolder: RecyclerView.ViewHolder): ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        callback.onChildDraw(canvas, callback.recyclerView, viewHolder, 0f, animation.animatedValue as Float, ItemTouchHelper.ACTION_STATE_SWIPE, true)
    }
}
