package com.melvalia.xmeet.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.util.ViewExtKt;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Vertical index bar with one row of itemSize (14dp) per entry in letters. The bar is 28dp wide.
 */
public final class FunSlideBarOneWordView extends View {
    public final ArrayList<Letter> letters;
    public final Paint textPaint;
    public final float charWidth;
    public final Paint.FontMetrics fontMetrics;
    public final int itemSize = ViewExtKt.dpIntToPx(14);
    public final int width;
    public final int textColor = Color.parseColor("#FFFFB000");
    public int pressedIndex = -1;
    public OnSelectListener listener;

    public interface OnSelectListener {
        void onSelect(int index);
    }

    public FunSlideBarOneWordView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attributeSet, "attributeSet");
        this.width = this.itemSize * 2;
        Paint paint = new Paint(1);
        paint.setTextSize((float) ViewExtKt.dpIntToPx(10));
        paint.setColor(this.textColor);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        this.textPaint = paint;
        this.charWidth = this.textPaint.measureText("A");
        Paint.FontMetrics fontMetrics2 = this.textPaint.getFontMetrics();
        Intrinsics.checkNotNullExpressionValue(fontMetrics2, "mTextPaint.fontMetrics");
        this.fontMetrics = fontMetrics2;
        this.letters = new ArrayList<>();
    }

    public static final class Letter {
        public String text;
    }

    public final OnSelectListener getListener() {
        return this.listener;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (canvas != null) {
            // centerY starts at the middle of the first row and moves down one row per entry. The
            // x position centres one "A" width within the bar.
            int centerY = this.itemSize / 2;
            float x = (this.width - this.charWidth) / 2.0f;
            for (Letter next : this.letters) {
                Paint.FontMetrics fontMetrics2 = this.fontMetrics;
                // Example: top -10, bottom 3, row centre 14 gives a baseline of 6.5 + 14 - 3 =
                // 17.5.
                float bottom = fontMetrics2.bottom;
                // Baseline that vertically centers the text on the item
                float baseline = (bottom - fontMetrics2.top) / 2 + centerY - bottom;
                Objects.requireNonNull(next);
                canvas.drawText(next.text, x, baseline, this.textPaint);
                centerY += this.itemSize;
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 1073741824 is EXACTLY, so the incoming specs are ignored. An empty list measures 0 tall.
        setMeasuredDimension(View.MeasureSpec.makeMeasureSpec(this.width, 1073741824), View.MeasureSpec.makeMeasureSpec(this.itemSize * this.letters.size(), 1073741824));
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(motionEvent, "event");
        // Returning false when the list is empty lets touches pass through.
        if (this.letters.isEmpty()) {
            return false;
        }
        int action = motionEvent.getAction();
        // DOWN (0) and MOVE (2) fall through to the selection below. UP (1) and CANCEL (3) reset
        // pressedIndex and release the gesture. Other actions are consumed.
        if (action != 0) {
            if (action == 1) {
                this.pressedIndex = -1;
                return false;
            }
            if (action != 2) {
                if (action != 3) {
                    return true;
                }
                this.pressedIndex = -1;
                return false;
            }
        }
        // Touch positions outside the list map to the first or last item
        int index = (int) (motionEvent.getY() / this.itemSize);
        Letter letter;
        if (index < 0) {
            letter = CollectionsKt.first(this.letters);
            index = 0;
        } else if (index >= this.letters.size()) {
            letter = CollectionsKt.last(this.letters);
            index = this.letters.size() - 1;
        } else {
            Object item = this.letters.get(index);
            Intrinsics.checkNotNullExpressionValue(item, "{\n                      …os]\n                    }");
            letter = (Letter) item;
        }
        int previousIndex = this.pressedIndex;
        Objects.requireNonNull(letter);
        // The listener fires when the touched row changes. pressedIndex holds the current row
        // until UP or CANCEL resets it to -1.
        if (previousIndex != index) {
            this.pressedIndex = index;
            OnSelectListener onSelectListener = this.listener;
            if (onSelectListener != null) {
                onSelectListener.onSelect(index);
            }
        }
        return true;
    }

    public final void setListener(OnSelectListener onSelectListener) {
        this.listener = onSelectListener;
    }
}
