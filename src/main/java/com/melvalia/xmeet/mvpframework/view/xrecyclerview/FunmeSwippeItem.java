/*
 * Row that swipes left to reveal content behind it. The first child is scrolled by the negative of
 * translationX, which is clamped to the range from -swipeWidth to 0. The static swiping flag and
 * XFunmeRecyclerView.openedItem are shared by all items, so only one item is tracked as open. A
 * touch on another item closes the open one first. When the finger lifts, the row animates fully
 * open if it has passed half of swipeWidth, or back to closed otherwise. The animation updaters
 * receive this item. swipeWidth comes in pixels from the swipe_size attribute.
 */
package com.melvalia.xmeet.mvpframework.view.xrecyclerview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import lib.app.core.framework.view.swipe.SwipeCloseUpdater;
import app.ui.swipe.SwipeOffsetUpdater;
import lib.app.core.framework.view.swipe.SwipeResetUpdater;
import com.funme.lite.R;

/**
 * 侧滑子Item，适配{@link XFunmeRecyclerView}
 *
 * 本控件将第一个子布局作为滑动的布局，向左滑动展开，滑动宽度由swipe_size属性指定
 */
public final class FunmeSwippeItem extends FrameLayout {

    /**
     * Last touch x. It is updated on each move, so each step uses only the distance since the
     * previous event.
     */
    public float eventX;

    /**
     * Reveal width in pixels. It is 0 when swipe_size is absent, and then the clamp keeps the row
     * closed.
     */
    public int swipeWidth;

    /**
     * Current offset, from -swipeWidth up to 0. The first child is scrolled by its negation.
     */
    public float translationX;

    /**
     * Static, so one flag covers every item in the process.
     */
    public static boolean swiping;

    public final float getEventX$mvpframework_googleplayRelease() {
        return this.eventX;
    }

    public final void setEventX$mvpframework_googleplayRelease(float eventX) {
        this.eventX = eventX;
    }

    public final int getSwipeWidth$mvpframework_googleplayRelease() {
        return this.swipeWidth;
    }

    public final void setSwipeWidth(int swipeWidth) {
        this.swipeWidth = swipeWidth;
    }

    public final void setSwipeWidth$mvpframework_googleplayRelease(int swipeWidth) {
        this.swipeWidth = swipeWidth;
    }

    public final float getTranslationX$mvpframework_googleplayRelease() {
        return this.translationX;
    }

    public final void setTranslationX$mvpframework_googleplayRelease(float translationX) {
        this.translationX = translationX;
    }

    /**
     * 关闭Item
     * @param animation 是否以动画形式关闭
     */
    public final void close(boolean animation) {
        if (animation) {
            // Animates from the current offset to 0 over 300 ms, slowing down as it ends.
            ValueAnimator animator = ValueAnimator.ofFloat(this.translationX, 0.0f);
            animator.setDuration(300L);
            animator.setInterpolator(new DecelerateInterpolator());
            animator.addUpdateListener(new SwipeCloseUpdater(this));
            animator.start();
        } else {
            // Without animation, the offset and the child's scroll are reset at once.
            this.translationX = 0.0f;
            getChildAt(0).scrollTo(0, 0);
        }
        // Both pieces of shared state are cleared right away, even while an animation is still
        // running.
        swiping = false;
        XFunmeRecyclerView.openedItem = null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        FunmeSwippeItem opened = XFunmeRecyclerView.openedItem;
        // Another row may start a gesture only while no item is open or while this item is the
        // open one.
        if (opened == null || opened == this) {
            // Actions 0, 1 and 2 are MotionEvent down, up and move.
            switch (ev.getAction()) {
                case 0:
                    this.eventX = ev.getX();
                    break;
                case 2:
                    // A horizontal move of more than 10 px starts a swipe. The parent is then told
                    // not to intercept, so the list stops scrolling this gesture.
                    if (Math.abs(this.eventX - ev.getX()) > 10) {
                        swiping = true;
                        getParent().requestDisallowInterceptTouchEvent(true);
                        break;
                    }
                    break;
            }
            // Taking over from the children happens only once a swipe has started.
            return swiping;
        } else {
            // 其他Item已展开时，先关闭它
            if (ev.getAction() == 1 || ev.getAction() == 2) {
                FunmeSwippeItem current = XFunmeRecyclerView.openedItem;
                if (current != null) {
                    current.close(true);
                }
            }
            // Every action except down is taken, so the rest of the gesture comes to this row
            // while the other row closes.
            return ev.getAction() != 0;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case 0:
                this.eventX = event.getX();
                // Returning true on down keeps the rest of the gesture coming here.
                return true;
            case 1:
                if (XFunmeRecyclerView.openedItem == this) {
                    // 超过一半宽度则展开，否则收回
                    if (this.translationX < (-this.swipeWidth) / 2) {
                        ValueAnimator animator = ValueAnimator.ofFloat(this.translationX, -this.swipeWidth);
                        animator.setDuration(300L);
                        animator.setInterpolator(new DecelerateInterpolator());
                        animator.addUpdateListener(new SwipeOffsetUpdater(this));
                        animator.start();
                        // The row stays recorded as openedItem, so touches on other rows will
                        // close it.
                        swiping = false;
                    } else {
                        ValueAnimator animator = ValueAnimator.ofFloat(this.translationX, 0.0f);
                        animator.setDuration(300L);
                        animator.setInterpolator(new DecelerateInterpolator());
                        animator.addUpdateListener(new SwipeResetUpdater(this));
                        animator.start();
                        swiping = false;
                        XFunmeRecyclerView.openedItem = null;
                    }
                }
                break;
            case 2:
                if (swiping) {
                    FunmeSwippeItem opened = XFunmeRecyclerView.openedItem;
                    if (opened == null || opened == this) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                        XFunmeRecyclerView.openedItem = this;
                        // This is a step delta, because eventX is moved to the latest x after each
                        // move.
                        float dx = event.getX() - this.eventX;
                        this.translationX += dx;
                        // For example, with swipeWidth 200 and an offset of -190, a dx of -30
                        // gives -220, which is clamped to -200.
                        if (this.translationX > 0.0f) {
                            this.translationX = 0.0f;
                        } else if (this.translationX < (-this.swipeWidth)) {
                            this.translationX = -this.swipeWidth;
                        }
                        // A positive scroll x shifts the child's content to the left, which
                        // reveals what lies behind it.
                        getChildAt(0).scrollTo((int) (-this.translationX), 0);
                        this.eventX = event.getX();
                    }
                } else {
                    // The threshold here is 20 px against 10 px when intercepting. eventX is still
                    // updated, so distance before the threshold is not applied.
                    if (Math.abs(this.eventX - event.getX()) > 20) {
                        swiping = true;
                    }
                    this.eventX = event.getX();
                }
                return true;
            default:
                break;
        }
        // Up also reaches the FrameLayout handling after break, as do cancel and any other action.
        return super.onTouchEvent(event);
    }

    public FunmeSwippeItem(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        Resources.Theme theme = context.getTheme();
        // The default is 0 when the attribute is not set. The array is recycled right after the
        // one read.
        TypedArray array = theme.obtainStyledAttributes(attrs, R.styleable.SwipeItem, 0, 0);
        swipeWidth = array.getDimensionPixelSize(R.styleable.SwipeItem_swipe_size, 0);
        array.recycle();
    }
}
