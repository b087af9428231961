/*
 * Drives a 50 dp bottom bar that shows a tip and a loading icon according to a state code. Each
 * call to setViewByState first cancels any collapse or reset still pending on the tip view, then
 * sets the text and icon for the new state. States -2 and -1 also schedule collapseRunnable, which
 * shrinks the bar to height 0 and then posts resetRunnable to restore the base state. Views are
 * looked up through findCachedView, which keeps them in viewCache by id.
 */
package app.meet.box.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.funme.lite.R;

import app.res2.ViewIds;
import app.util.DeviceInfo;
import app.util.ViewExtKt;
import app.common.view.CommonHelpers;
import app.ui.swipe.BaseBottomDialog;

import java.util.Map;

public final class LikeBoxLoadingView extends BaseBottomDialog {
    public Map<Integer, View> viewCache;

    private final Runnable resetRunnable = this::resetState;

    /**
     * Runs on the tip view's queue; if the tip view cannot be found, the bar still collapses but
     * no reset is scheduled.
     */
    private final Runnable collapseRunnable = () -> {
        updateHeight(0);
        TextView tv1 = (TextView)findCachedView(ViewIds.tv_tip);
        if (tv1 != null) {
            tv1.postDelayed(resetRunnable, 400);
        }
    };

    public LikeBoxLoadingView(Context context) {
        super(context);
        viewCache = CommonHelpers.newViewCache(context, "c");
    }

    @Override
    public void onCreateContent(FrameLayout container) {
        DeviceInfo.Companion companion = DeviceInfo.Companion;
        Context context = getContext();
        int height = companion.dpToPx(context, 50.0f);
        // A width of -1 fills the parent; the height is 50 dp converted to pixels for this device.
        this.setLayoutParams(new ViewGroup.LayoutParams(-1, height));
        // Inflating with a null root means the layout's own root parameters are not applied;
        // addView gives the view the container's defaults.
        container.addView(LayoutInflater.from(getContext()).inflate(R.layout.lx, null));
    }

    @Override
    public void setViewByState(int totalMoveHeight, int curState) {
        TextView pendingTip = (TextView)findCachedView(ViewIds.tv_tip);
        if (pendingTip != null) {
            // Removing both runnables stops a delayed collapse or reset from an earlier -2 or -1
            // state from overriding the new state.
            pendingTip.removeCallbacks(collapseRunnable);
            pendingTip.removeCallbacks(resetRunnable);
        }
        switch (curState) {
            case -2:{
                ((TextView)findCachedView(ViewIds.tv_tip)).setText(ViewExtKt.getAppString(R.string.a4n));
                ((ImageView)findCachedView(ViewIds.ivv_loading)).clearAnimation();
                ((ImageView)findCachedView(ViewIds.ivv_loading)).setVisibility(View.GONE);
                // Show the message for a while, then collapse and reset
                TextView tv = ((TextView)findCachedView(ViewIds.tv_tip));
                // The tip stays for 2000 ms, then the height collapses to 0, and 400 ms later the
                // state resets, about 2.4 s in all, unless another state is set in between.
                tv.postDelayed(collapseRunnable,2000);

                break;
            }
            // Same as -2 except for the message shown.
            case -1: {
                ((TextView)findCachedView(ViewIds.tv_tip)).setText(ViewExtKt.getAppString(R.string.ach));
                ((ImageView)findCachedView(ViewIds.ivv_loading)).clearAnimation();
                ((ImageView)findCachedView(ViewIds.ivv_loading)).setVisibility(View.GONE);

                TextView tv = ((TextView)findCachedView(ViewIds.tv_tip));
                tv.postDelayed(collapseRunnable,2000);
                break;
            }
            // States 0 and 3 only change the text and hide the icon, with no delayed collapse.
            // Codes other than -2, -1, 0, 2 and 3 leave the views unchanged once the pending
            // runnables are cleared.
            case 0:{
                ((TextView)findCachedView(ViewIds.tv_tip)).setText(ViewExtKt.getAppString(R.string.jf));
                ((ImageView)findCachedView(ViewIds.ivv_loading)).clearAnimation();
                ((ImageView)findCachedView(ViewIds.ivv_loading)).setVisibility(View.GONE);
                break;
            }
            case 2:{
                ((TextView)findCachedView(ViewIds.tv_tip)).setText(ViewExtKt.getAppString(R.string.jg));
                ((ImageView)findCachedView(ViewIds.ivv_loading)).clearAnimation();
                ((ImageView)findCachedView(ViewIds.ivv_loading)).setVisibility(View.VISIBLE);

                // Rotates the icon about its own center from 0 to 360 degrees every 500 ms,
                // repeating without end (-1) at constant speed because of the linear interpolator.
                RotateAnimation rotateAnimation = new RotateAnimation(0,360,Animation.RELATIVE_TO_SELF,0.5f, Animation.RELATIVE_TO_SELF,0.5f);
                rotateAnimation.setRepeatCount(-1);
                rotateAnimation.setDuration(500);
                LinearInterpolator linearInterpolator = new LinearInterpolator();
                rotateAnimation.setInterpolator(linearInterpolator);
                ((ImageView)findCachedView(ViewIds.ivv_loading)).startAnimation(rotateAnimation);
                break;
            }
            case 3:{
                ((TextView)findCachedView(ViewIds.tv_tip)).setText(ViewExtKt.getAppString(R.string.qu));
                ((ImageView)findCachedView(ViewIds.ivv_loading)).clearAnimation();
                ((ImageView)findCachedView(ViewIds.ivv_loading)).setVisibility(View.GONE);
                break;
            }
        }
    }

    /**
     * Returns the cached view for an id, or else looks it up with findViewById and caches it. A
     * missing view is not cached, so later calls search again and may still return null.
     */
    public View findCachedView(int v) {
        Map<Integer, View> map = this.viewCache;
        View cachedView = map.get(Integer.valueOf(v));
        if (cachedView == null) {
            View findViewById = findViewById(v);
            if (findViewById != null) {
                map.put(Integer.valueOf(v), findViewById);
                cachedView = findViewById;
            }
        }
        return cachedView;
    }
}
