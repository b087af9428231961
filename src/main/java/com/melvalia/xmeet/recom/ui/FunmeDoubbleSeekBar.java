/*
 * Draws and drives a horizontal two-thumb range picker over the integers minValue..maxValue
 * (18..100 by default), with the chosen span lowValue..highValue. onDraw paints a grey rounded
 * track centred at height thumbWidth / 2, a red bar between the two thumb centres, and the same
 * thumb bitmap at each end of that bar. onMeasure fixes the height to thumbWidth. onTouchEvent
 * picks a thumb on press, converts the finger position to a value on move, keeps the two values at
 * least minGap apart, reports each change to the RangeListener and redraws. When enabled is false,
 * touches only run disabledClickListener.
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

public final class FunmeDoubbleSeekBar extends View {
    public RangeListener seekListener;
    public final Paint paint = new Paint();
    public final int thumbWidth;
    public final int trackHeight;
    public final int trackColor = Color.parseColor("#1A3C3C43");
    public boolean draggingMin;
    public boolean draggingMax;
    public int minValue = 18;
    public int maxValue = 100;
    /**
     * Smallest allowed gap between highValue and lowValue; both drag paths clamp against it.
     */
    public int minGap = 14;
    public int lowValue = 40;
    public int highValue = 100;
    public boolean enabled = true;
    public Function0<Unit> disabledClickListener;
    public Bitmap thumbBitmap;
    public Rect thumbRect;

    public FunmeDoubbleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        this.thumbWidth = DisplayUtils.Companion.dpToPx(context, 18.0f);
        this.trackHeight = DisplayUtils.Companion.dpToPx(context, 4.0f);
        this.thumbBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.aje);
        this.thumbRect = new Rect(0, 0, this.thumbBitmap.getWidth(), this.thumbBitmap.getHeight());
    }

    public final RangeListener getListen() {
        return this.seekListener;
    }

    public final void setListen(RangeListener rangeListener) {
        this.seekListener = rangeListener;
    }

    @Override
    @SuppressLint({"DrawAllocation"})
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.paint.setColor(this.trackColor);
        this.paint.setAntiAlias(true);
        if (canvas != null) {
            // The track has a half-disc of diameter trackHeight at each end, inset 10 px from the
            // view edges. A rectangle joins the half-discs from centre to centre, giving a pill
            // shape.
            canvas.drawArc(new RectF(((float) 10), (((float) this.thumbWidth) / 2.0f) - (((float) this.trackHeight) / 2.0f), (float) (this.trackHeight + 10), (((float) this.thumbWidth) / 2.0f) + (((float) this.trackHeight) / 2.0f)), 90.0f, 180.0f, true, this.paint);
        }
        if (canvas != null) {
            canvas.drawRect((((float) this.trackHeight) / 2.0f) + ((float) 10), (((float) this.thumbWidth) / 2.0f) - (((float) this.trackHeight) / 2.0f), (((float) getWidth()) - (((float) this.trackHeight) / 2.0f)) - ((float) 10), (((float) this.thumbWidth) / 2.0f) + (((float) this.trackHeight) / 2.0f), this.paint);
        }
        if (canvas != null) {
            canvas.drawArc(new RectF((((float) getWidth()) - ((float) this.trackHeight)) - ((float) 10), (((float) this.thumbWidth) / 2.0f) - (((float) this.trackHeight) / 2.0f), ((float) getWidth()) - ((float) 10), (((float) this.thumbWidth) / 2.0f) + (((float) this.trackHeight) / 2.0f)), 270.0f, 180.0f, true, this.paint);
        }
        // 左右滑块的中心 x 坐标（比例部分按整数计算）
        int width = getWidth();
        // Thumb centres are spread over width - 2 * thumbWidth using integer division. Example:
        // width 300, thumbWidth 50 and range 18..100 with lowValue 40 give 25 + (22 * 200) / 82 =
        // 25 + 53 = 78. highValue 100 gives 300 - 0 - 25 = 275.
        float lowX = (((float) this.thumbWidth) / 2.0f) + ((float) (((this.lowValue - this.minValue) * (width - (this.thumbWidth * 2))) / (this.maxValue - this.minValue)));
        float highX = ((float) (width - (((this.maxValue - this.highValue) * (width - (this.thumbWidth * 2))) / (this.maxValue - this.minValue)))) - (((float) this.thumbWidth) / 2.0f);
        this.paint.setColor(Color.parseColor("#FFFF454C"));
        if (canvas != null) {
            canvas.drawRect(lowX, (((float) this.thumbWidth) / 2.0f) - (((float) this.trackHeight) / 2.0f), highX, (((float) this.thumbWidth) / 2.0f) + (((float) this.trackHeight) / 2.0f), this.paint);
        }
        this.paint.setShader(null);
        if (canvas != null) {
            // thumbRect covers the whole bitmap, so the bitmap is scaled into a thumbWidth square
            // centred on the thumb's x.
            canvas.drawBitmap(this.thumbBitmap, this.thumbRect, new RectF(lowX - (((float) this.thumbWidth) / 2.0f), 0.0f, (((float) this.thumbWidth) / 2.0f) + lowX, (float) this.thumbWidth), this.paint);
        }
        if (canvas != null) {
            canvas.drawBitmap(this.thumbBitmap, this.thumbRect, new RectF(highX - (((float) this.thumbWidth) / 2.0f), 0.0f, (((float) this.thumbWidth) / 2.0f) + highX, (float) this.thumbWidth), this.paint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Height equals thumbWidth, the full height the thumbs are drawn into.
        setMeasuredDimension(widthMeasureSpec, this.thumbWidth);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // When disabled, only the callback runs. Returning false from the press means this view
        // receives no further events of that gesture.
        if (!this.enabled) {
            Function0<Unit> onDisabledClick = this.disabledClickListener;
            if (onDisabledClick != null) {
                onDisabledClick.invoke();
            }
            return false;
        }
        int action = event.getAction();
        // Action 0 is ACTION_DOWN. Positions are recomputed as in onDraw, and a thumb is grabbed
        // if the press lies within thumbWidth / 2 + 10 px of its centre. The low thumb is tested
        // first, so it wins where the two hit areas overlap.
        if (action == 0) {
            int width = getWidth();
            float lowX = (((float) this.thumbWidth) / 2.0f) + ((float) (((this.lowValue - this.minValue) * (width - (this.thumbWidth * 2))) / (this.maxValue - this.minValue)));
            float highX = ((float) (width - (((this.maxValue - this.highValue) * (width - (this.thumbWidth * 2))) / (this.maxValue - this.minValue)))) - (((float) this.thumbWidth) / 2.0f);
            this.draggingMin = false;
            this.draggingMax = false;
            if (event.getX() > (lowX - (((float) this.thumbWidth) / 2.0f)) - ((float) 10) && event.getX() < (((float) this.thumbWidth) / 2.0f) + lowX + ((float) 10)) {
                this.draggingMin = true;
            } else if (event.getX() > (highX - (((float) this.thumbWidth) / 2.0f)) - ((float) 10) && event.getX() < (((float) this.thumbWidth) / 2.0f) + highX + ((float) 10)) {
                this.draggingMax = true;
            }
        } else if (action == 2) {
            if (this.draggingMin) {
                // The value maps x linearly over the whole view width, and a finger left of the
                // view yields values below minValue that are clamped up. Example: width 300 and x
                // 150 give 0.5 * 82 + 18 = 59. x 270 gives 91.8, truncated to 91, then clamped to
                // highValue - minGap = 86.
                int value = (int) (((event.getX() / ((float) getWidth())) * ((float) (this.maxValue - this.minValue))) + ((float) this.minValue));
                this.lowValue = value;
                if (value < this.minValue) {
                    this.lowValue = this.minValue;
                } else if (value > this.highValue - this.minGap) {
                    this.lowValue = this.highValue - this.minGap;
                }
                RangeListener rangeListener = this.seekListener;
                if (rangeListener != null) {
                    rangeListener.onRangeChanged(this.lowValue, this.highValue);
                }
                invalidate();
            } else if (this.draggingMax) {
                // The high thumb uses the same mapping, clamped to maxValue above and to lowValue
                // + minGap below. This drag never changes lowValue.
                int value = (int) (((event.getX() / ((float) getWidth())) * ((float) (this.maxValue - this.minValue))) + ((float) this.minValue));
                this.highValue = value;
                if (value > this.maxValue) {
                    this.highValue = this.maxValue;
                } else if (value < this.lowValue + this.minGap) {
                    this.highValue = this.lowValue + this.minGap;
                }
                RangeListener rangeListener = this.seekListener;
                if (rangeListener != null) {
                    rangeListener.onRangeChanged(this.lowValue, this.highValue);
                }
                invalidate();
            }
        } else if (((action == 1 || action == 3) || action == 4) != false) {
            this.draggingMin = false;
            this.draggingMax = false;
        }
        return true;
    }

    /**
     * Receives the already clamped lowValue and highValue after each move event while a thumb is
     * held.
     */
    public interface RangeListener {
        void onRangeChanged(int lowValue, int highValue);
    }
}
