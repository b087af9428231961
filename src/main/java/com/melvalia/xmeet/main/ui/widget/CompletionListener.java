/*
 * Animator listener that runs the view's completeBlock, read at the moment the animation ends, and
 * ignores start, repeat and cancel. Because Animator.cancel also reports an end, a cancelled
 * animation, such as one cancelled on detach, calls the block too.
 */
package com.melvalia.xmeet.main.ui.widget;

import android.animation.Animator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CompletionListener implements Animator.AnimatorListener {
    public final CleanCacheProgressView view;

    @Override
    public void onAnimationStart(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        Function0<Unit> completeBlock = this.view.getCompleteBlock();
        if (completeBlock != null) {
            completeBlock.invoke();
        }
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    public CompletionListener(CleanCacheProgressView view) {
        this.view = view;
    }
}
