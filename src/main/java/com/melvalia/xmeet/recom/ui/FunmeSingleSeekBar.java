/*
 * Draws and drives a one-thumb slider over the integers minValue..maxValue (1..159 by default),
 * with progress as the current value. onDraw paints a grey rounded track, a red fill from the left
 * end up to the thumb, and the thumb bitmap, keeping both the fill end and the thumb inside the
 * view. onMeasure fixes the height to thumbWidth. onTouchEvent starts a drag only on a press near
 * the thumb, updates progress on moves and reports it through SeekListener.onProgressChanged, and
 * calls onStopTracking when the gesture ends. updateRange lets callers set the range and value,
 * but is ignored during a drag.
 */
package com.melvalia.xmeet.recom.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.funme.lite.R;

import app.main.core.ui.util.DisplayUtils;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FunmeSingleSeekBar extends View {
    public SeekListener listener;
    public final Paint paint = new Paint();
    public final int thumbWidth;
    public final int trackHeight;
    public final int trackColor = Color.parseColor("#1A3C3C43");
    public boolean dragging;
    public int minValue = 1;
    public int maxValue = 159;
    public int progress = 159;
    public boolean enabled = true;
    public Function0<Unit> disabledClickListener;
    public Bitmap thumbBitmap;
    public Rect thumbRect;
    /**
     * Unclamped x of the progress position, rewritten on every onDraw.
     */
    public int thumbX;

    public interface SeekListener {
        void onStopTracking(int i);

        void onProgressChanged(int i);
    }

    public FunmeSingleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        this.thumbWidth = DisplayUtils.Companion.dpToPx(context, 18.0f);
        this.trackHeight = DisplayUtils.Companion.dpToPx(context, 4.0f);
        this.thumbBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.aje);
        this.thumbRect = new Rect(0, 0, this.thumbBitmap.getWidth(), this.thumbBitmap.getHeight());
    }

    public final SeekListener getListen() {
        return this.listener;
    }

    public final void setListen(SeekListener seekListener) {
        this.listener = seekListener;
    }

    /**
     * Lets callers set the drag flag directly. While it is true, updateRange ignores updates and
     * moves change progress.
     */
    public final void setClickBn(boolean dragging) {
        this.dragging = dragging;
    }

    public final void updateRange(int minValue, int maxValue, int progress) {
        // Updates are skipped while dragging, so only the finger moves the value then. Equal
        // bounds are rejected because onDraw and onTouchEvent divide by maxValue - minValue.
        // progress is stored without clamping to the new range.
        if (!this.dragging && minValue != maxValue) {
            this.minValue = minValue;
            this.maxValue = maxValue;
            this.progress = progress;
            invalidate();
        }
    }

    @Override
    @SuppressLint({"DrawAllocation"})
    public void onDraw(Canvas canvas) {
        int fillEnd;
        float thumbCenter;
        super.onDraw(canvas);
        this.paint.setColor(this.trackColor);
        this.paint.setAntiAlias(true);
        if (canvas != null) {
            canvas.drawArc(new RectF(((float) 10), (((float) this.thumbWidth) / 2.0f) - (((float) this.trackHeight) / 2.0f), (float) (this.trackHeight + 10), (((float) this.thumbWidth) / 2.0f) + (((float) this.trackHeight) / 2.0f)), 90.0f, 180.0f, true, this.paint);
        }
        if (canvas != null) {
            canvas.drawRect((((float) this.trackHeight) / 2.0f) + ((float) 10), (((float) this.thumbWidth) / 2.0f) - (((float) this.trackHeight) / 2.0f), (((float) getWidth()) - (((float) this.trackHeight) / 2.0f)) - ((float) 10), (((float) this.thumbWidth) / 2.0f) + (((float) this.trackHeight) / 2.0f), this.paint);
        }
        if (canvas != null) {
            canvas.drawArc(new RectF((((float) getWidth()) - ((float) this.trackHeight)) - ((float) 10), (((float) this.thumbWidth) / 2.0f) - (((float) this.trackHeight) / 2.0f), ((float) getWidth()) - ((float) 10), (((float) this.thumbWidth) / 2.0f) + (((float) this.trackHeight) / 2.0f)), 270.0f, 180.0f, true, this.paint);
        }
        // Example: width 300, range 1..159 and progress 80 give (79 * 300) / 158 = 150. Progress 1
        // gives 0 and progress 159 gives 300, the two view edges.
        this.thumbX = (int) (((float) ((this.progress - this.minValue) * getWidth())) / ((float) (this.maxValue - this.minValue)));
        // 已选部分的终点限制在 [15, 宽度 - 15] 之间
        if (this.thumbX > getWidth() - 15) {
            fillEnd = getWidth() - 15;
        } else {
            int x = this.thumbX;
            fillEnd = x < 15 ? 15 : x;
        }
        this.paint.setColor(Color.parseColor("#FFFF454C"));
        if (canvas != null) {
            // The red left cap repeats the grey one, so the fill starts rounded at the track start
            // even at the lowest progress.
            canvas.drawArc(new RectF(((float) 10), (((float) this.thumbWidth) / 2.0f) - (((float) this.trackHeight) / 2.0f), (float) (this.trackHeight + 10), (((float) this.thumbWidth) / 2.0f) + (((float) this.trackHeight) / 2.0f)), 90.0f, 180.0f, true, this.paint);
        }
        if (canvas != null) {
            canvas.drawRect((((float) this.trackHeight) / 2.0f) + ((float) 10), (((float) this.thumbWidth) / 2.0f) - (((float) this.trackHeight) / 2.0f), (float) fillEnd, (((float) this.thumbWidth) / 2.0f) + (((float) this.trackHeight) / 2.0f), this.paint);
        }
        float f = (float) this.thumbX;
        // The left edge clamps at thumbWidth / 2. The right edge clamps at width -
        // thumbWidth / 2.
        if (f < ((float) this.thumbWidth) / 2.0f) {
            thumbCenter = ((float) this.thumbWidth) / 2.0f;
        } else if (f > ((float) getWidth()) - (((float) this.thumbWidth) / 2.0f)) {
            thumbCenter = ((float) getWidth()) - (((float) this.thumbWidth) / 2.0f);
        } else {
            thumbCenter = this.thumbX;
        }
        this.paint.setShader(null);
        if (canvas != null) {
            // The bitmap is scaled into a thumbWidth square around thumbCenter; with the clamp
            // above, it stays fully inside the view.
            canvas.drawBitmap(this.thumbBitmap, this.thumbRect, new RectF(thumbCenter - (((float) this.thumbWidth) / 2.0f), 0.0f, (((float) this.thumbWidth) / 2.0f) + thumbCenter, (float) this.thumbWidth), this.paint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Height equals thumbWidth, which the thumb and the centred track are laid out for.
        setMeasuredDimension(widthMeasureSpec, this.thumbWidth);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // When disabled, the callback runs and false is returned, so the rest of the gesture is
        // not delivered to this view.
        if (!this.enabled) {
            Function0<Unit> function0 = this.disabledClickListener;
            if (function0 == null) {
                return false;
            }
            function0.invoke();
            return false;
        }
        int action = event.getAction();
        // 0 is ACTION_DOWN and 2 is ACTION_MOVE; 1, 3 and 4 are up, cancel and outside.
        if (action != 0) {
            if (action != 2) {
                // onStopTracking fires with the current progress at each end of a gesture, even if
                // no drag began.
                if ((action == 1 || action == 3) || action == 4) {
                    SeekListener seekListener = this.listener;
                    if (seekListener != null) {
                        seekListener.onStopTracking(this.progress);
                    }
                    this.dragging = false;
                }
            } else {
                if (this.dragging) {
                    // x maps linearly across the full width and is clamped to the range. Example:
                    // width 300, range 1..159 and x 75 give 0.25 * 158 + 1 = 40.5, truncated to
                    // 40. x -20 gives -9, which is clamped to 1.
                    this.progress = (int) (((event.getX() / ((float) getWidth())) * ((float) (this.maxValue - this.minValue))) + ((float) this.minValue));
                    if (this.progress < this.minValue) {
                        this.progress = this.minValue;
                    } else if (this.progress > this.maxValue) {
                        this.progress = this.maxValue;
                    }
                    SeekListener seekListener2 = this.listener;
                    if (seekListener2 != null) {
                        seekListener2.onProgressChanged(this.progress);
                    }
                    invalidate();
                }
            }
        } else if (event.getX() > ((((float) ((this.progress - this.minValue) * getWidth())) / ((float) (this.maxValue - this.minValue))) - (((float) this.thumbWidth) / 2.0f)) - ((float) 10) && event.getX() < (((float) this.thumbWidth) / 2.0f) + (((float) ((this.progress - this.minValue) * getWidth())) / ((float) (this.maxValue - this.minValue))) + ((float) 10)) {
            this.dragging = true;
        }
        return true;
    }
}
