/*
 * A `RecyclerView` that tells an optional `TouchListener` whenever a touch gesture starts on it.
 * Touch handling itself is left to the base class.
 */
package com.melvalia.xmeet.square_send.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import app.common.view.CommonHelpers;

import kotlin.jvm.internal.Intrinsics;

public final class FunmePhotoRecyclerView extends RecyclerView {

    public TouchListener listener;

    public FunmePhotoRecyclerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        CommonHelpers.newMapTwoChecks(context, "context", context, "context");
    }

    public final TouchListener getListen() {
        return listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(motionEvent, "e");
        boolean isDown;
        // Action 0 is `MotionEvent.ACTION_DOWN`, so the listener fires once per gesture at its
        // first touch, not on moves or on lift.
        if (motionEvent.getAction() == 0) {
            isDown = true;
        } else {
            isDown = false;
        }
        if (isDown) {
            TouchListener touchListener = this.listener;
            if (touchListener != null) {
                touchListener.onTouchDown();
            }
        }
        // The notice has no effect on interception; the decision stays with `RecyclerView`.
        return super.onInterceptTouchEvent(motionEvent);
    }

    public final void setListen(TouchListener touchListener) {
        this.listener = touchListener;
    }

    public static interface TouchListener {
        void onTouchDown();
    }
}
