/*
 * Vertical alphabet index bar that draws each entry of indexArray centred in an equal-height slot
 * and turns touches into slot indices reported through a WidgetListener. onSizeChanged derives the
 * slot height from the view height, and onTouchEvent and onDraw both depend on it, so the entry
 * list and the size must agree. A touch on a new slot looks up the first matching entry in the
 * sections list and calls onProgress; lifting or cancelling clears the selection and calls
 * onRefresh. Colours and text size come from layout attributes, with -1 meaning unset.
 */
package com.melvalia.xmeet.widget.sidebar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import com.funme.lite.R;
import com.melvalia.xmeet.mvpframework.base.BaseApplication;

import app.res2.Styleable;
import app.util.DeviceInfo;
import app.widget.callback.WidgetListener;

import java.util.List;
import java.util.Locale;
import java.util.Objects;

public final class FlshSideBar extends View {
    /**
     * Section labels, upper-cased before comparing with the touched entry; they must be assigned
     * before any touch, because onTouchEvent dereferences them directly.
     */
    public List<String> sections;
    /**
     * Replacing the entries does not recompute itemHeight, which changes only in onSizeChanged.
     */
    public String[] indexArray;
    public WidgetListener listener;
    public float topOffset;
    public float itemHeight;
    /**
     * Set to -1 when no slot is held, so that a move within the same slot can skip the callbacks.
     */
    public int selectedIndex;
    public int backgroundColor;
    public int textColor;
    public float textSize;
    public int selectedColor;
    public int viewWidth;
    public TextPaint textPaint;
    /**
     * These maxima only grow, because getMaxTextSize never resets them.
     */
    public int maxTextWidth;
    public int maxTextHeight;
    public final int none;

    public final String[] getIndexArray() {
        return this.indexArray;
    }

    public final void setIndexArray(String[] indexArray) {
        this.indexArray = indexArray;
    }

    public final void setIndexsArray(String[] indexArray) {
        this.indexArray = indexArray;
    }

    public FlshSideBar(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // -1 marks selectedColor and backgroundColor as unset; opaque white is also -1, so a white
        // colour from attributes is treated as unset.
        this.none = -1;
        // -0x1000000 is 0xFF000000, opaque black; the text size defaults to 14sp, because unit 2
        // is COMPLEX_UNIT_SP.
        this.textColor = -0x1000000;
        this.selectedColor = this.none;
        this.backgroundColor = this.none;
        this.textSize = TypedValue.applyDimension(2, 14f, this.getResources().getDisplayMetrics());
        this.indexArray = new String[]{"Å", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
        this.selectedIndex = -1;
        TypedArray attributes = context.obtainStyledAttributes(attrs, Styleable.SideBar, 0, 0);
        int attrCount = attributes.getIndexCount();

        for(int attr = 0; attr < attrCount; ++attr) {
            int i = attributes.getIndex(attr);
            // Attribute indices: 0 is the text colour, 1 the text size in pixels, 2 the selected
            // colour and 3 the background colour.
            if (i != 0) {
                if (i != 1) {
                    if (i != 2) {
                        if (i == 3) {
                            this.backgroundColor = attributes.getColor(i, this.backgroundColor);
                        }
                    } else {
                        this.selectedColor = attributes.getColor(i, this.selectedColor);
                    }
                } else {
                    this.textSize = (float)attributes.getDimensionPixelSize(i, (int)this.textSize);
                }
            } else {
                this.textColor = attributes.getColor(i, this.textColor);
            }
        }

        attributes.recycle();
        this.textPaint = new TextPaint();
        this.textPaint.setColor(this.textColor);
        this.textPaint.setTextSize(this.textSize);

        Typeface typeface = ResourcesCompat.getFont(BaseApplication.Companion.getContext(), R.font.line_regular);
        this.textPaint.setTypeface(typeface);
        this.textPaint.setAntiAlias(true);
        if (this.backgroundColor != this.none) {
            this.setBackgroundColor(this.backgroundColor);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.viewWidth = w;
        float tmp = (float)h * 1.0f;
        this.itemHeight = tmp / this.indexArray.length;
        // Worked: h = 540 with 27 entries gives itemHeight 20 and topOffset (540 − 27 × 20) / 2 =
        // 0.
        this.topOffset = (tmp - (float)this.indexArray.length * this.itemHeight) / 2;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int specSize1 = MeasureSpec.getSize(widthMeasureSpec);
        int specSize2 = MeasureSpec.getMode(widthMeasureSpec);
        int specSize3 = MeasureSpec.getSize(heightMeasureSpec);
        int specSize4 = MeasureSpec.getMode(heightMeasureSpec);
        // Integer.MIN_VALUE equals MeasureSpec.AT_MOST, which is wrap_content; only then is the
        // size computed from the text, and otherwise the spec size is used as given.
        if (specSize4 == Integer.MIN_VALUE || specSize2 == Integer.MIN_VALUE) {
            this.getMaxTextSize();
            if (specSize4 == Integer.MIN_VALUE) {
                // Each entry gets the tallest text height plus 15px: a maximum height of 30 with
                // 27 entries yields 27 × 45 = 1215.
                specSize3 = this.indexArray.length * (this.maxTextHeight + 15);
            }

            if (specSize2 == Integer.MIN_VALUE) {
                specSize1 = this.maxTextWidth + 10;
            }
        }

        this.setMeasuredDimension(specSize1, specSize3);
    }

    private void getMaxTextSize() {
        String[] items = this.indexArray;
        int count = items.length;

        for (int position = 0; position < count; ++position) {
            String item = items[position];
            this.maxTextWidth = Math.max(this.maxTextWidth, (int)this.textPaint.measureText(item));
            this.maxTextHeight = Math.max(this.maxTextHeight, DeviceInfo.Companion.measureTextHeight(this.textPaint, item));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch(event.getAction()) {
            // Actions 0 and 2 are DOWN and MOVE; 1 and 3, UP and CANCEL, fall through to the reset
            // after the switch.
            case 0:
            case 2:
                // Worked: y = 105 with itemHeight 20 and topOffset 0 gives slot 5, the sixth
                // entry. The cast truncates toward zero, so y = −10 also gives 0 and selects the
                // first entry.
                int index = (int)((event.getY() - this.topOffset) / this.itemHeight);
                // Staying in the same slot returns early, so each change of slot is reported only
                // once.
                if (index == this.selectedIndex) {
                    return true;
                }

                if (index < 0 || index >= this.indexArray.length) {
                    return true;
                }

                this.selectedIndex = index;
                if (this.selectedColor != this.none) {
                    this.setBackgroundColor(this.selectedColor);
                }

                // report the first section matching the touched letter, or -1 if none matches
                int i = 0;

                while(true) {
                    // With an empty sections list this returns without calling the listener.
                    if (i >= this.sections.size()) {
                        return true;
                    }

                    String item = this.indexArray[index];
                    List<String> li = this.sections;
                    String section = li.get(i);
                    String P = section.toUpperCase(Locale.ROOT);
                    if (Objects.equals(item, P)) {
                        WidgetListener matchListener = this.listener;
                        if (matchListener != null) {
                            matchListener.onProgress(this.indexArray[index], i, index, event.getX(), event.getY());
                        }

                        return true;
                    }

                    List<String> allSections = this.sections;
                    // -1 is reported as the section position only after the last section fails to
                    // match; the size check then ends the loop.
                    if (i == allSections.size() - 1) {
                        WidgetListener listener = this.listener;
                        if (listener != null) {
                            listener.onProgress(this.indexArray[index], -1, index, event.getX(), event.getY());
                        }
                    }

                    ++i;
                }
            case 1:
            case 3:
                break;
            default:
                return true;
        }
        // Clearing the selection lets the next DOWN report again, even on the same slot.
        this.selectedIndex = -1;
        if (this.backgroundColor != this.none) {
            this.setBackgroundColor(this.backgroundColor);
        }
        WidgetListener releaseListener = this.listener;
        if (releaseListener != null) {
            releaseListener.onRefresh();
        }

        return true;
    }

    @Override
    public void onDraw(Canvas canvas) {
        int position = 0;

        for(int y = this.indexArray.length; position < y; ++position) {
            String item = this.indexArray[position];
            // Centred horizontally using the measured width of this entry.
            float paddingLeft = (float)(this.viewWidth - (int)this.textPaint.measureText(item)) / 2.0F;
            float textHeight = (float)DeviceInfo.Companion.measureTextHeight(this.textPaint, item);
            // The baseline sits half the text height below the slot centre: slot 2 with itemHeight
            // 20 and text height 10 gives 40 + (20 + 10) / 2 = 55, so the glyphs span 45 to 55
            // inside the slot from 40 to 60.
            float yPos = this.topOffset + (float)position * this.itemHeight + (this.itemHeight + textHeight) / 2;
            canvas.drawText(item, paddingLeft, yPos, this.textPaint);
        }
    }
}
