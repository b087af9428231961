/*
 * A pull-down header whose layout height is its visible height. It starts at 0, setOffset resizes
 * it by drag deltas, and a 100 px content frame sits at its bottom. state tracks the gesture: 0 is
 * below criticalViewHeight, 1 is at or past it, 2 is after canSwipe has opened it, and 3 is while
 * resetOffset collapses it. Each change goes through onStateChanged.
 */
package app.ui.swipe

import android.animation.ValueAnimator
import android.content.Context
import android.os.Handler
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

abstract class PullHeaderView(context: Context) : FrameLayout(context), SheetContent {
    private var state = 0

    var contentView: FrameLayout

    val mState: Int
        get() = state

    override fun getView(): View = this

    open val visibleHeight: Int
        get() {
            return this.layoutParams.height
        }

    abstract val criticalViewHeight: Int

    /**
     * initContent runs from this constructor, before a subclass's property initializers.
     */
    init {
        this.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0)
        this.contentView = FrameLayout(context)
        this.addView(this.contentView, FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, 100).apply {
            gravity = Gravity.BOTTOM
        })
        initContent(contentView)
    }

    protected abstract fun initContent(contentView: FrameLayout)

    override fun canSwipe(): Boolean {
        when (state) {
            0 -> {
                // below the critical height: collapse back
                animateToHeight(0)
                return false
            }
            // Past the critical height: open at criticalViewHeight and lock state 2; only this
            // case returns true.
            1 -> {
                animateToHeight(criticalViewHeight)
                setState(2)
                return true
            }
            2 -> {
                animateToHeight(criticalViewHeight)
                return false
            }
        }
        return false
    }

    fun animateToHeight(height: Int) {
        val valueAnimator = ValueAnimator.ofInt(visibleHeight, height)
        valueAnimator.setDuration(300).start()
        valueAnimator.addUpdateListener {
            setVisibleHeight(it.animatedValue as Int)
        }
        valueAnimator.start()
    }

    override fun setOffset(f: Float) {
        // At height 0 only a positive delta acts, so f=-20 is ignored; at height 50 the same delta
        // gives 30. From state 2 on, the height no longer changes the state.
        if (visibleHeight > 0 || f > 0) {
            setVisibleHeight((visibleHeight + f).toInt())
            if (state < 2) {
                if (visibleHeight < criticalViewHeight) {
                    setState(0)
                } else {
                    setState(1)
                }
            }
        }
    }

    override fun resetOffset() {
        setState(3)
        animateToHeight(0)
        // State 3 spans the 300 ms collapse; state 0 returns 400 ms later.
        Handler().postDelayed({ setState(0) }, 400L)
    }

    fun reapplyState() {
        setState(state)
    }

    /**
     * onStateChanged sees the old value in mState because the field is written after the call.
     */
    private fun setState(state: Int) {
        when (state) {
            0 -> onStateChanged(mState, state);
            1 -> onStateChanged(mState, state);
            2 -> onStateChanged(mState, state);
            3 -> onStateChanged(mState, state);
        }
        this.state = state
    }

    private fun setVisibleHeight(i: Int) {
        val height = if (i < 0)  0 else i
        val layoutParams = this.layoutParams
        layoutParams.height = height
        this.layoutParams = layoutParams
    }

    protected abstract fun onStateChanged(oldState: Int, newState: Int)
}
