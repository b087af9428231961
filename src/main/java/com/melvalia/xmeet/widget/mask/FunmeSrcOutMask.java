/*
 * Draws one anti-aliased shape over the view, either a circle or a rounded rectangle, with a paint
 * in SRC_OUT transfer mode, so the result depends on the pixels already under the shape. The shape
 * and corner radius come from layout attributes or the setters, and onSizeChanged keeps the
 * rectangle matched to the view size for onDraw.
 */
package com.melvalia.xmeet.widget.mask;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import app.res2.Styleable;

public final class FunmeSrcOutMask extends View {
    public final Paint paint;
    public final RectF bounds;
    /**
     * Set by attribute index 1 or setCircle; the setters do not invalidate, so a change appears on
     * the next redraw.
     */
    public boolean circle;
    /**
     * Corner radius in pixels, used only by the rounded rectangle.
     */
    public float radius;

    public FunmeSrcOutMask(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        this.paint = new Paint(1);
        this.bounds = new RectF();

        this.paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
        this.paint.setAlpha(0xA0);
        this.paint.setColor(getResources().getColor(android.R.color.transparent));

        if (attrs != null) {
            TypedArray attributes = context.obtainStyledAttributes(attrs, Styleable.SrcOutMask, 0, 0);
            int attrCount = attributes.getIndexCount();
            for (int intex = 0; intex < attrCount; intex++) {
                int attr = attributes.getIndex(intex);
                // Index 0 maps to the radius and index 1 to the circle flag; any other index is
                // ignored.
                if (attr != 0) {
                    if (attr == 1) {
                        circle = attributes.getBoolean(attr, false);
                    }
                } else {
                    radius = attributes.getDimension(attr, 0f);
                }
            }
            attributes.recycle();
        }

    }

    public final void setCircle(boolean circle) {
        this.circle = circle;
    }

    public final float getRadius() {
        return radius;
    }

    public final void setRadius(float radius) {
        this.radius = radius;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The circle's radius is half the width and ignores the height: a 100×60 view gets radius
        // 50 centred at (50, 30), reaching past the top and bottom edges.
        if (circle) {
            if (canvas != null)
                canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, getWidth() / 2f, paint);
        } else if (canvas != null)
            canvas.drawRoundRect(bounds, radius, radius, paint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Until the first size change bounds is empty, so the rounded rectangle draws nothing.
        bounds.set(0f, 0f, w, h);
    }
}
