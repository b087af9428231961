/*
 * Runnable that builds a repeating sweep animation for the iv_light view and hands it to the
 * activity, where LightAnimatorListener receives each value. The animator is stored on the
 * activity first, and every later setting goes through getAnimator(), so all of them apply to the
 * instance the activity holds.
 */
package app.pay.buy.ui;

import android.animation.ValueAnimator;
import android.widget.ImageView;

import com.funme.lite.R;
import com.melvalia.xmeet.pay.view.FunNewSkinStayBuyDDialogActivity;

import app.util.DeviceInfo;

/**
 * 开启扫光动画任务
 */
public final class LightAnimationStarter implements Runnable {
    public final FunNewSkinStayBuyDDialogActivity activity;

    public LightAnimationStarter(FunNewSkinStayBuyDDialogActivity funNewSkinStayBuyDDialogActivity) {
        this.activity = funNewSkinStayBuyDDialogActivity;
    }

    @Override
    public final void run() {
        // The start is the light's negative width, read when run executes; before layout that
        // width is 0. With a 200 px light on a 1080 px screen, it sweeps from -200 to 1080 every
        // 1500 ms and restarts forever.
        FunNewSkinStayBuyDDialogActivity activity = this.activity;
        // 光条从自身宽度的负位置移动到屏幕宽度处
        ValueAnimator animator = ValueAnimator.ofFloat(
                -(float) ((ImageView) activity._$_findCachedViewById(R.id.iv_light)).getWidth(),
                DeviceInfo.Companion.getScreenWidth(activity));
        activity.setAnimator(animator);
        if (animator != null) {
            animator.setRepeatMode(ValueAnimator.RESTART);
        }
        ValueAnimator current = activity.getAnimator();
        if (current != null) {
            current.setRepeatCount(ValueAnimator.INFINITE);
        }
        current = activity.getAnimator();
        if (current != null) {
            current.setDuration(1500L);
        }
        current = activity.getAnimator();
        if (current != null) {
            current.addUpdateListener(new LightAnimatorListener(activity));
        }
        current = activity.getAnimator();
        if (current != null) {
            current.start();
        }
    }
}
