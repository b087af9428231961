package app.ui.swipe;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.melvalia.xmeet.mvpframework.view.xrecyclerview.XFunmeRecyclerView;

/**
 * Base of the pull-to-refresh headers and load-more footers of XFunmeRecyclerView. The subclass
 * fills the content container in onCreateContent and shows each state in setViewByState.
 *
 * As a header, the height follows the drag: state 0 below getCriticalViewHeight, 1 past it, 2 held
 * open while refreshing, 3 collapsing. As a footer the list sets the state: 0 idle, 2 loading, -1
 * no more data, -2 loading failed.
 */
public abstract class BaseBottomDialog extends FrameLayout implements SheetContent {
    public int mState;
    public final FrameLayout container;

    public BaseBottomDialog(Context context) {
        super(context);
        this.container = new FrameLayout(context);
        addView(this.container, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        onCreateContent(this.container);
    }

    public abstract void onCreateContent(FrameLayout container);

    /**
     * Called with the old and the new state whenever the state is set.
     */
    public void setViewByState(int oldState, int newState) {
    }

    /**
     * Called as a header is dragged, with the visible height and the critical height.
     */
    public void onOffsetChanged(int offset, int range) {
    }

    /**
     * The height past which a released header starts a refresh; the content's height by default.
     */
    public int getCriticalViewHeight() {
        return this.container.getMeasuredHeight();
    }

    public void setState(int state) {
        int old = this.mState;
        this.mState = state;
        setViewByState(old, state);
    }

    /**
     * Back to state 0 with the height of a footer kept and that of a header collapsed.
     */
    public void reset() {
        setState(0);
        if (getParent() instanceof XFunmeRecyclerView && ((XFunmeRecyclerView) getParent()).refreshHeader == this
                && getVisibleHeight() > 0) {
            animateToHeight(0);
        }
    }

    /**
     * Back to the idle state before the list starts a load of its own, as {@link #reset()}.
     */
    public void collapse() {
        reset();
    }

    public int getVisibleHeight() {
        ViewGroup.LayoutParams lp = getLayoutParams();
        return lp == null ? getHeight() : lp.height;
    }

    public void setVisibleHeight(int height) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        }
        lp.height = Math.max(height, 0);
        setLayoutParams(lp);
    }

    public void animateToHeight(int height) {
        ValueAnimator animator = ValueAnimator.ofInt(getVisibleHeight(), height);
        animator.setDuration(300L);
        animator.addUpdateListener(new PanelHeightUpdater(this));
        animator.start();
    }

    /** As {@link #animateToHeight(int)}: the height goes to height over 300 ms. */
    public void updateHeight(int height) {
        animateToHeight(height);
    }

    /** As {@link #reset()}. */
    public void resetState() {
        reset();
    }

    @Override // app.ui.swipe.SheetContent
    public View getView() {
        return this;
    }

    /**
     * On release: below the critical height the header collapses; past it, it snaps to the
     * critical height and the refresh starts (the only case returning true).
     */
    @Override // app.ui.swipe.SheetContent
    public boolean canSwipe() {
        int critical = getCriticalViewHeight();
        if (this.mState == 1) {
            animateToHeight(critical);
            setState(2);
            return true;
        }
        if (this.mState == 2) {
            animateToHeight(critical);
            return false;
        }
        animateToHeight(0);
        return false;
    }

    @Override // app.ui.swipe.SheetContent
    public void setOffset(float offset) {
        int height = getVisibleHeight();
        if (height > 0 || offset > 0) {
            setVisibleHeight((int) (height + offset));
            int critical = getCriticalViewHeight();
            onOffsetChanged(getVisibleHeight(), critical);
            if (this.mState < 2) {
                setState(getVisibleHeight() < critical ? 0 : 1);
            }
        }
    }

    @Override // app.ui.swipe.SheetContent
    public void resetOffset() {
        setState(3);
        animateToHeight(0);
        // Longer than the 300 ms collapse, so state 3 lasts through the animation.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                setState(0);
            }
        }, 400L);
    }
}
