/*
 * A 50 dp tall footer view that switches among a few integer states, each shown by the tip text, a
 * spinning loading icon and the ll_end block. setViewByState first cancels any delayed callbacks
 * still pending on the tip view, then sets those three parts for the new state. All view lookups
 * go through findCachedView, which memoizes findViewById results in viewCache. Only state -2
 * starts a timer chain: backToIdleRunnable sets state 0, then schedules resetRunnable, and the
 * next setViewByState call cancels either step still pending.
 */
package app.filter.listener;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.funme.lite.R;

import app.friend.UserProfile;
import app.res2.ViewIds;
import app.ui.swipe.BaseBottomDialog;
import app.util.DeviceInfo;
import app.util.ViewExtKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public final class StatusFooterView extends BaseBottomDialog {
    /**
     * Maps a view id to its view and is filled lazily by findCachedView. Only successful lookups
     * are stored, so an id that is not found is searched again on every call.
     */
    public Map<Integer, View> viewCache;

    /**
     * Both runnables are kept in fields so the same instances reach postDelayed and
     * removeCallbacks; a fresh lambda would not match and could not be cancelled.
     */
    private final Runnable resetRunnable = this::reset;

    /**
     * If the tip view cannot be found, the state still goes to 0 but the reset step is never
     * scheduled.
     */
    private final Runnable backToIdleRunnable = () -> {
        setState(0);
        TextView tipView = (TextView)findCachedView(ViewIds.tv_tip);
        if (tipView != null) {
            tipView.postDelayed(resetRunnable, 400L);
        }
    };

    public StatusFooterView(Context c) {
        super(c);
        viewCache = app.common.view.CommonHelpers.newViewCache(c, "c");
    }

    @Override
    public void onCreateContent(final FrameLayout container) {
        Intrinsics.checkNotNullParameter(container, "container");
        // Full width and a fixed height of 50 dp converted to pixels for this device.
        int height = DeviceInfo.Companion.dpToPx(getContext(), 50.0f);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        setLayoutParams(lp);
        // The layout is inflated without a parent, so its root's own layout attributes are dropped
        // and addView applies the container's defaults.
        container.addView(LayoutInflater.from(getContext()).inflate(R.layout.m7, null));
    }

    @Override
    public void setViewByState(int oldState, int newState) {
        // Cancelling first stops a timer left over from state -2 from overwriting the state being
        // set now.
        TextView pendingTip = (TextView)findCachedView(ViewIds.tv_tip);
        if (pendingTip != null) {
            pendingTip.removeCallbacks(backToIdleRunnable);
            pendingTip.removeCallbacks(resetRunnable);
        }
        // A state with no case here, such as 1, changes nothing on screen; only the pending timers
        // are cancelled.
        switch (newState) {
            // State -1 hides the tip and the spinner and shows only ll_end.
            case -1:
                ((TextView)findCachedView(ViewIds.tv_tip)).setVisibility(View.GONE);
                ((ImageView)findCachedView(ViewIds.ivv_loading)).clearAnimation();
                ((ImageView)findCachedView(ViewIds.ivv_loading)).setVisibility(View.GONE);
                ((LinearLayout)findCachedView(ViewIds.ll_end)).setVisibility(View.VISIBLE);
                break;
            case 0:
                ((TextView)findCachedView(ViewIds.tv_tip)).setVisibility(View.VISIBLE);
                ((TextView)findCachedView(ViewIds.tv_tip)).setText(ViewExtKt.getAppString(R.string.jf));
                ((ImageView)findCachedView(ViewIds.ivv_loading)).clearAnimation();
                ((ImageView)findCachedView(ViewIds.ivv_loading)).setVisibility(View.GONE);
                ((LinearLayout)findCachedView(ViewIds.ll_end)).setVisibility(View.GONE);
                break;
            // The delayed callback is cancelled by any later state change. Two seconds after
            // entering -2, the footer goes to state 0 unless another state was set in between.
            // reset then follows 400 ms later.
            case -2:
                ((TextView)findCachedView(ViewIds.tv_tip)).setVisibility(View.VISIBLE);
                ((TextView)findCachedView(ViewIds.tv_tip)).setText(ViewExtKt.getAppString(R.string.a4n));
                ((ImageView)findCachedView(ViewIds.ivv_loading)).clearAnimation();
                ((ImageView)findCachedView(ViewIds.ivv_loading)).setVisibility(View.GONE);
                // show the tip for a while, then go back to state 0 and reset shortly after
                ((TextView)findCachedView(ViewIds.tv_tip)).postDelayed(backToIdleRunnable, 2000L);
                ((LinearLayout)findCachedView(ViewIds.ll_end)).setVisibility(View.GONE);
                break;
            // States 0, -2 and 3 differ only in the tip string, plus the timer in -2.
            case 3:
                ((TextView)findCachedView(ViewIds.tv_tip)).setVisibility(View.VISIBLE);
                ((TextView)findCachedView(ViewIds.tv_tip)).setText(ViewExtKt.getAppString(R.string.qu));
                ((ImageView)findCachedView(ViewIds.ivv_loading)).clearAnimation();
                ((ImageView)findCachedView(ViewIds.ivv_loading)).setVisibility(View.GONE);
                ((LinearLayout)findCachedView(ViewIds.ll_end)).setVisibility(View.GONE);
                break;
            case 2:
                ((TextView)findCachedView(ViewIds.tv_tip)).setVisibility(View.VISIBLE);
                ((TextView)findCachedView(ViewIds.tv_tip)).setText(ViewExtKt.getAppString(R.string.jg));
                ((ImageView)findCachedView(ViewIds.ivv_loading)).clearAnimation();
                ((ImageView)findCachedView(ViewIds.ivv_loading)).setVisibility(View.VISIBLE);
                // The icon spins about its own centre, one full turn every 500 ms at constant
                // speed, until another state calls clearAnimation. Clearing it first makes a
                // repeated entry into state 2 restart the spin rather than stack animations.
                RotateAnimation rotateAnimation = new RotateAnimation(0, 360,
                        RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
                rotateAnimation.setRepeatCount(RotateAnimation.INFINITE);
                rotateAnimation.setDuration(500L);
                rotateAnimation.setInterpolator(new LinearInterpolator());
                ((ImageView)findCachedView(ViewIds.ivv_loading)).startAnimation(rotateAnimation);
                ((LinearLayout)findCachedView(ViewIds.ll_end)).setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Returns null when no view with this id exists in the hierarchy. A found view is cached, so
     * later calls skip findViewById.
     */
    public View findCachedView(int i) {
        Map<Integer, View> cache = this.viewCache;
        View view = cache.get(Integer.valueOf(i));
        if(view == null) {
            view = this.findViewById(i);
            if(view != null) {
                cache.put(Integer.valueOf(i), view);
            }
        }

        return view;
    }
}
