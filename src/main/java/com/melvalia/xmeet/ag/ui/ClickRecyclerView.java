/*
 * A RecyclerView that feeds every touch event to a GestureDetector driven by ClickGestureListener,
 * and keeps the listener given to setOnClickListener in the clickListener field.
 */
package com.melvalia.xmeet.ag.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import app.call.invite.ClickGestureListener;

public final class ClickRecyclerView extends RecyclerView {
    public OnClickListener clickListener;
    public final GestureDetector gestureDetector;

    public ClickRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        gestureDetector = new GestureDetector(context, new ClickGestureListener(this));
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // The detector's result is ignored and the event always goes on to RecyclerView, so
        // scrolling and item touches keep working.
        gestureDetector.onTouchEvent(e);
        return super.onTouchEvent(e);
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        super.setOnClickListener(l);
        clickListener = l;
    }
}
