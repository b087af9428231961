/*
 * A pulsing box, hidden at first, that inflates its content, icon and ripple views and drives them
 * through one 4-second linear animator whose update listener and two other animator listeners all
 * receive this view. Detaching from the window cancels the animator; onEnd is a callback slot that
 * other code reads through getOnEnd.
 */
package com.melvalia.xmeet.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import com.funme.lite.R;

import app.meet.box.ui.LikeBoxPulseListener;
import app.meet.box.ui.LikeBoxHideListener;
import app.meet.box.ui.LikeBoxShowListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LikeBoxInffoView extends FrameLayout {
    public static final int DEFAULT_FLAG = 0;

    public final View contentView;
    public final ValueAnimator progressAnimator;
    public final View rootView;
    public final View iconView;
    public final View rippleView;

    public Function0<Unit> onEnd;

    public LikeBoxInffoView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        View inflate = LayoutInflater.from(context).inflate(R.layout.kz, this);
        this.rootView = inflate;
        this.contentView = inflate.findViewById(R.id.awh);
        this.iconView = inflate.findViewById(R.id.box_icon);
        this.rippleView = inflate.findViewById(R.id.box_ripple);
        // The animated int only goes from 0 to 1, so across 4000 ms with the linear interpolator
        // it is the elapsed fraction that grows evenly.
        ValueAnimator ofInt = ValueAnimator.ofInt(0, 1);
        ofInt.setDuration(4000);
        ofInt.setInterpolator(new LinearInterpolator());
        ofInt.addUpdateListener(new LikeBoxPulseListener(this));
        ofInt.addListener(new LikeBoxShowListener(this));
        ofInt.addListener(new LikeBoxHideListener(this));
        this.progressAnimator = ofInt;
        setVisibility(8);
    }

    public final Function0<Unit> getOnEnd() {
        return this.onEnd;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling stops further update callbacks into listeners that hold this view once it
        // leaves the window.
        this.progressAnimator.cancel();
    }

    public final void setOnEnd(Function0<Unit> function0) {
        this.onEnd = function0;
    }
}
