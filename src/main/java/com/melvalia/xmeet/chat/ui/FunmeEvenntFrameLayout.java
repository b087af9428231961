/*
 * Frame layout that reports press, release and long-press timing to a PressListener. Each touch
 * goes to a GestureDetector built with FrameLayoutTapListener. A down event calls onPress and
 * schedules longPressRunnable 500 ms later; up, cancel or outside events remove that runnable and
 * call onRelease, so it runs only if the press is held for 500 ms.
 */
package com.melvalia.xmeet.chat.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import app.chat.widget.FrameLayoutRunnable;
import app.chat.widget.FrameLayoutTapListener;

/**
 * 添加一个FrameLayout的点击事件
 */
final public class FunmeEvenntFrameLayout extends FrameLayout {
    // 事件的监听接口
    public interface PressListener {
        // 按下操作
        void onPress(View view);

        // 松开操作
        void onRelease(View view);

        // 单击事件
        void onClick(View view);

        // 长按事件
        void onLongPress(View view);
    }

    public PressListener listener;

    public static final int DEFAULT_STATE = 0;

    public final GestureDetector gestureDetector;

    /**
     * Posted on press and removed on release, so it fires only while the press is held.
     */
    public final Runnable longPressRunnable;

    public final PressListener getListen() {
        return this.listener;
    }

    public final void setListen(PressListener listener) {
        this.listener = listener;
    }

    public FunmeEvenntFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        // 事件的监听操作
        gestureDetector = new GestureDetector(context, new FrameLayoutTapListener(this));

        // 长按事件
        longPressRunnable = new FrameLayoutRunnable(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event goes to the detector first; its result does not change what this method
        // returns.
        gestureDetector.onTouchEvent(event);
        // Raw action codes: 0 is down, 1 up, 3 cancel and 4 outside.
        int action = event.getAction();

        // 如果处于按压事件
        if ((action == 0)) {
            if (listener != null) {
                listener.onPress(this);
            }

            // If the finger lifts within 500 ms, the release branch removes this callback before
            // it runs.
            postDelayed(longPressRunnable, 500L);
        } else if ((action == 4) || (action == 1) || (action == 3)) {
            // Runs before onRelease, so a long press cannot fire after the release is reported.
            removeCallbacks(longPressRunnable);
            if (listener != null) {
                listener.onRelease(this);
            }
        }

        // Always true so the view keeps receiving the gesture's later events.
        return true;
    }
}
