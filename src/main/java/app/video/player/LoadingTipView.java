/*
 * Pull-to-refresh header, 50dp tall, that shows a tip text and a spinning loading icon.
 * PullHeaderView calls initContent to inflate the layout and onStateChanged on each state change.
 * onStateChanged swaps the tip string and starts or stops the icon's rotation. Child views are
 * fetched through findViewCached, which memoizes findViewById results in viewCache.
 */
package app.video.player;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.funme.lite.R;

import app.util.DeviceInfo;
import app.util.ViewExtKt;
import app.res2.ViewIds;
import app.ui.swipe.PullHeaderView;
import app.common.view.CommonHelpers;

import java.util.Map;

public final class LoadingTipView extends PullHeaderView {

    /**
     * Maps a view id to the view found for it. Only non-null lookups are stored, so an id that is
     * not found is searched again on every call.
     */
    public Map<Integer, View> viewCache;

    @Override
    public int getCriticalViewHeight() {
        Context context = getContext();
        // 50dp converted with the device density, so 150 px at density 3. It matches the height
        // set in initContent.
        return DeviceInfo.Companion.dpToPx(context, 50.0f);
    }

    @Override
    public void initContent(FrameLayout container) {
        Context context = getContext();
        int dpToPx = DeviceInfo.Companion.dpToPx(context, 50.0f);
        // Fixes this header's own height to the same 50dp, at full parent width.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx));
        // Inflated with a null parent, so the root's layout attributes are ignored and the
        // container's default params apply.
        container.addView(LayoutInflater.from(getContext()).inflate(R.layout.lx, null));
    }

    @Override
    public void onStateChanged(int oldState, int newState) {
        // States 0, 1 and 3 each set their own tip string and hide the icon; only state 2 shows
        // the icon and spins it. Any other state leaves the views unchanged.
        if (newState == 0) {
            ((TextView) findViewCached(ViewIds.tv_tip)).setText(ViewExtKt.getAppString(R.string.agb));
            ((ImageView) findViewCached(ViewIds.ivv_loading)).clearAnimation();
            ((ImageView) findViewCached(ViewIds.ivv_loading)).setVisibility(8);
        } else if (newState == 1) {
            TextView textView = (TextView) findViewCached(ViewIds.tv_tip);
            if (textView != null) {
                textView.setText(ViewExtKt.getAppString(R.string.aje));
            }
            ((ImageView) findViewCached(ViewIds.ivv_loading)).clearAnimation();
            ((ImageView) findViewCached(ViewIds.ivv_loading)).setVisibility(8);
        } else if (newState == 2) {
            TextView tipView = (TextView) findViewCached(ViewIds.tv_tip);
            if (tipView != null) {
                tipView.setText(ViewExtKt.getAppString(R.string.aj1));
            }
            ((ImageView) findViewCached(ViewIds.ivv_loading)).clearAnimation();
            ((ImageView) findViewCached(ViewIds.ivv_loading)).setVisibility(0);
            // One full turn about the icon's center (type 1 is RELATIVE_TO_SELF with pivot 0.5),
            // 500 ms per turn, at constant speed, repeating forever.
            RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 360.0f, 1, 0.5f, 1, 0.5f);
            rotateAnimation.setRepeatCount(-1);
            rotateAnimation.setDuration(500);
            rotateAnimation.setInterpolator(new LinearInterpolator());
            ((ImageView) findViewCached(ViewIds.ivv_loading)).startAnimation(rotateAnimation);
        } else if (newState == 3) {
            TextView tipView = (TextView) findViewCached(ViewIds.tv_tip);
            if (tipView != null) {
                tipView.setText(ViewExtKt.getAppString(R.string.aj0));
            }
            ((ImageView) findViewCached(ViewIds.ivv_loading)).clearAnimation();
            ((ImageView) findViewCached(ViewIds.ivv_loading)).setVisibility(8);
        }
    }

    public View findViewCached(int id) {
        View result;
        Map<Integer, View> map = this.viewCache;
        View view = map.get(Integer.valueOf(id));
        // On a cache miss it falls back to findViewById. The first tv_tip lookup searches the
        // tree, and later lookups read the map.
        if (view == null) {
            View found = findViewById(id);
            if (found == null) {
                return null;
            }
            map.put(Integer.valueOf(id), found);
            result = found;
        } else {
            result = view;
        }
        return result;
    }

    public LoadingTipView(Context context) {
        super(context);
        this.viewCache = CommonHelpers.newLinkedHashMap(context, "context");
    }
}
