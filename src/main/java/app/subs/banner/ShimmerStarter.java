/*
 * Starts an endlessly repeating horizontal sweep of the target's light view. The ValueAnimator is
 * built on the first run and cached on the target, so later runs restart the same animator. Its
 * frame updates go to a TranslationUpdateListener.
 */
package app.subs.banner;

import android.animation.ValueAnimator;
import android.view.View;

import com.melvalia.xmeet.mvpframework.base.BaseApplication;
import com.melvalia.xmeet.sub.view.FunmeSubsAnimator;

import app.common.view.CommonHelpers;
import app.util.Logger2;
import app.util.ScreenUtils;
import kotlin.jvm.internal.Intrinsics;

public final class ShimmerStarter implements Runnable {
    public final FunmeSubsAnimator target;

    public ShimmerStarter(FunmeSubsAnimator funmeSubsAnimator) {
        this.target = funmeSubsAnimator;
    }

    @Override
    public final void run() {
        FunmeSubsAnimator subsAnimator = this.target;
        Intrinsics.checkNotNullParameter(subsAnimator, "this$0");
        // Built only once. The range uses the light view's width at that first run, so a later
        // size change does not alter it.
        if (subsAnimator.animator == null) {
            Logger2.LogPrinter companion = Logger2.Companion;
            StringBuilder builder = new StringBuilder("light view width = ");
            View lightView = subsAnimator.view;
            CommonHelpers.appendAndLog(builder, lightView != null ? Integer.valueOf(lightView.getWidth()) : null, "xxx");
            // Move the light view from just left of the screen to its right edge
            float[] values = new float[2];
            View lightView2 = subsAnimator.view;
            // Starts one view width left of zero so the light begins fully off-screen; a missing
            // view gives a start value of 0.
            values[0] = -(lightView2 != null ? lightView2.getWidth() : 0.0F);
            values[1] = ScreenUtils.INSTANCE.getScreenWidth(BaseApplication.Companion.getInstance());
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(values);
            valueAnimator.setRepeatMode(ValueAnimator.RESTART);
            // Restarts from the left forever, one pass every 1500 ms.
            valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
            valueAnimator.setDuration(1500L);
            valueAnimator.addUpdateListener(new TranslationUpdateListener(subsAnimator));
            Intrinsics.checkNotNullExpressionValue(valueAnimator, "valueAnimator");
            subsAnimator.animator = valueAnimator;
        }
        ValueAnimator animator = subsAnimator.animator;
        if (animator != null) {
            animator.start();
        }
    }
}
