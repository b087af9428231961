/*
 * Turns a downward drag into a shrink-and-slide of a player view, and either closes the host
 * Activity or animates the view back. dispatchTouchEvent sees every event first and sets
 * isDragging once the finger is more than 100 px below the press point. onInterceptTouchEvent then
 * takes the gesture away from the children, so onTouchEvent gets the moves. On release, a drag
 * past 200 px calls the Activity's onBackPressed, and a shorter one starts a 200 ms animator that
 * restores translation and scale.
 */
package com.melvalia.xmeet.player

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import app.player.BasePlayerView
import app.player.PlayerAnimatorListener

class FunRootCloseFrameLayout(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {
    /**
     * Set from outside. When it is null the `?.` calls skip the visual changes, but the drag state
     * still updates.
     */
    var play: BasePlayerView? = null
    var downY = 0f
    /**
     * Cleared on every down and up, so each new gesture must pass the 100 px threshold again.
     */
    var isDragging = false
    var dragOffset = 0f
    var dragScale = 1f
    /**
     * When true, every gesture is intercepted and onTouchEvent returns false for it.
     */
    @JvmField var locked = false
    @JvmField var restoreAnimator: ValueAnimator? = null
    /**
     * Attached to each new restore animator. It is built with this layout.
     */
    var listener: Animator.AnimatorListener = PlayerAnimatorListener(this)

    //下面是辅助成员变量
    var startX: Float = -1f
    /**
     * A value of -1 means no start point has been recorded yet.
     */
    var startY = -1f

    /**
     * This runs for events headed to children too, so a drag is detected even when a child
     * consumed ACTION_DOWN.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                //获取到按下时的触摸位置
                isDragging = false
                ev.x
                downY = ev.y
            }
            MotionEvent.ACTION_MOVE -> {
                // Only downward motion counts. For example, a press at y=300 and a move to y=401
                // give 101 > 100, so dragging starts; moving upward never starts it.
                if (!isDragging && ev.y - downY > 100) {
                    isDragging = true
                }
            }
            MotionEvent.ACTION_UP -> {
                isDragging = false
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Returning true mid-gesture cancels the child and sends the remaining moves to
        // onTouchEvent.
        return super.onInterceptTouchEvent(ev) || isDragging || locked
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (locked) {
            return false
        }

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {

                //获取到按下时的触摸位置
                startX = event.x
                startY = event.y
            }
            MotionEvent.ACTION_MOVE -> {
                //获取到移动时的触摸位置

                if (startX != -1f && startY != -1f) {
                    // If interception began mid-gesture, no ACTION_DOWN arrived here. The first
                    // move then records the start point, so the offset is measured from there.
                    dragOffset = event.y - startY
                    if (dragOffset < 0) {
                        dragOffset = 0f
                    }
                    play?.translationY = dragOffset
                    // Example: with a height of 1000 and an offset of 150, the scale is 0.85.
                    dragScale = 1 - dragOffset / (play?.height ?: 0)
                    play?.scaleX = dragScale
                    play?.scaleY = dragScale

                } else {
                    startX = event.x
                    startY = event.y
                }

            }
            MotionEvent.ACTION_UP -> {

                // The context must be an Activity, or the cast throws ClassCastException.
                if (dragOffset > 200) {
                    (context as Activity).onBackPressed()
                } else {
                    // These values are copied because the fields are reset below, before the
                    // animator runs.
                    val fromOffset = dragOffset
                    val fromScale = dragScale
                    // Progress runs from 1 to 0. For example, with fromOffset 120 and fromScale
                    // 0.88, progress 0.5 gives offset 60 and scale 0.94, and progress 0 gives 0
                    // and 1.
                    restoreAnimator = ValueAnimator.ofFloat(1f, 0f)
                    restoreAnimator?.duration = 200
                    restoreAnimator?.addUpdateListener {
                        val progress = it.animatedValue as Float
                        val offset = fromOffset * progress
                        val scale = 1 - (1 - fromScale) * progress
                        play?.translationY = offset
                        play?.scaleX = scale
                        play?.scaleY = scale
                    }
                    restoreAnimator?.addListener(listener)
                    restoreAnimator?.start()
                }
                // Clear the start and drag state so the next gesture records fresh ones.
                startX = -1f
                startY = -1f
                dragOffset = 0f
                dragScale = 1f
            }
        }

        // Every event is consumed while unlocked, so the rest of the gesture keeps coming here.
        return true
    }

}
