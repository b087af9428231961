/*
 * Handles the box animation's open event for FunNewTaskComplleteActivity: it hides the box
 * container, shows the reward row at zero alpha and starts the activity's fadeAnimator. The other
 * progress callbacks do nothing.
 */
package com.melvalia.xmeet.dc;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.res2.ViewIds;
import app.svga.callback.BoxProgressListener;

public final class BoxOpenListener implements BoxProgressListener {
    public final FunNewTaskComplleteActivity activity;

    public BoxOpenListener(FunNewTaskComplleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBoxOpened() {
        ((ConstraintLayout) activity._$_findCachedViewById(ViewIds.cl_box)).setVisibility(View.GONE);
        ((LinearLayout) activity._$_findCachedViewById(ViewIds.ll_task_reward)).setVisibility(View.VISIBLE);
        ((LinearLayout) activity._$_findCachedViewById(ViewIds.ll_task_reward)).setAlpha(0.0f);
        // Started last, so the 200 ms fade begins on a row that is already visible and fully
        // transparent.
        activity.fadeAnimator.start();
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onProgress(int frame, double progress) {
    }
}
