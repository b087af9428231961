/*
 * Extends the avatar image view with a thin ring stroked around the image and an optional badge
 * bitmap drawn in the bottom-right corner. draw lets the superclass render the clipped image, then
 * strokes the ring, calls the drawOverlay hook and finally paints the badge when showSmallIcon is
 * set. Ring color and width, badge visibility and badge resource can come from the BuddyImageView
 * styled attributes. The setters for ring width, border color and badge visibility schedule a
 * redraw.
 */
package com.melvalia.xmeet.widget.imageview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.funme.lite.R;

import app.common.view.CommonHelpers;
import app.main.res.Styleable;
import app.util.DeviceInfo;

import kotlin.jvm.internal.Intrinsics;

public class FunmeBuddyImageView extends FunmeBaseAvatarImageView {
    public boolean showSmallIcon;
    public int smallIconRes;
    /**
     * Decoded from a default drawable at construction and replaced by setSmallIconRes or the
     * styled attribute.
     */
    public Bitmap smallIcon = BitmapFactory.decodeResource(this.getResources(), R.drawable.a4t);
    public Rect srcRect2 = new Rect();
    public Rect dstRect2 = new Rect();
    public Paint iconPaint = new Paint();

    public final Paint ringPaint = new Paint();
    /**
     * Stroke width in pixels; draw also uses it to pull the ring inward by half the stroke.
     */
    public float ringWidth = 3f;
    public int borderColor = Color.parseColor("#20a8a8a8");


    @Override
    public void draw(Canvas canvas) {
        // Drawing the ring in draw, after the superclass has restored its clip, lets the ring
        // paint over the image without being clipped away.
        super.draw(canvas);
        if (canvas != null) {
            // Example: a 200-px-wide view with a 3-px stroke gives radius 100 - 1.5 + 0.1 = 98.6,
            // keeping the stroke inside the view.
            canvas.drawCircle(this.getWidth() / 2.0f, this.getHeight() / 2.0f, (float) this.getWidth() / 2.0f - ringWidth / 2.0f + 0.1f, ringPaint);
        }

        // Empty in this class; subclasses override it to paint between the ring and the badge.
        this.drawOverlay(canvas);
        if (this.showSmallIcon) {
            // The badge sits in the bottom-right corner
            this.srcRect2.set(0, 0, this.smallIcon.getWidth(), this.smallIcon.getHeight());
            Rect dstRect = this.dstRect2;
            int width = this.getWidth();
            DeviceInfo.Companion companion = DeviceInfo.Companion;
            Context context = this.getContext();
            Intrinsics.checkExpressionValueIsNotNull(context, "context");
            // One third of the bitmap's pixel width and height is passed through dpToPx to get the
            // badge size, and the badge is anchored to the right and bottom edges.
            int left = width - companion.dpToPx(context, (float) this.smallIcon.getWidth() / 3.0F);
            int height = this.getHeight();
            Context heightContext = this.getContext();
            Intrinsics.checkExpressionValueIsNotNull(heightContext, "context");
            dstRect.set(left, height - companion.dpToPx(heightContext, (float) this.smallIcon.getHeight() / 3.0F), this.getWidth(), this.getHeight());
            // The canvas may be null here, so only the drawing is guarded; dstRect2 is computed
            // either way.
            if (canvas != null) {
                canvas.drawBitmap(this.smallIcon, this.srcRect2, this.dstRect2, this.iconPaint);
            }
        }

    }

    public void drawOverlay(Canvas canvas) {
    }

    public final void setShowSmallIcon(boolean value) {
        this.showSmallIcon = value;
        this.invalidate();
    }

    public final int getSmallIconRes() {
        return this.smallIconRes;
    }

    /**
     * Decoding the new resource also turns the badge on, which triggers a redraw.
     */
    public final void setSmallIconRes(int value) {
        this.smallIconRes = value;
        this.smallIcon = BitmapFactory.decodeResource(this.getResources(), value);
        this.setShowSmallIcon(true);
    }

    public final Bitmap getSmallIcon() {
        return this.smallIcon;
    }

    /**
     * Does not redraw; the new bitmap appears on the next draw, and it must be non-null while
     * showSmallIcon is true because draw reads its size.
     */
    public final void setSmallIcon(Bitmap smallIcon) {
        this.smallIcon = smallIcon;
    }

    public final float getRingWidth() {
        return this.ringWidth;
    }

    /**
     * The paint is updated along with the field because draw takes stroke width and color from
     * ringPaint; postInvalidate lets these setters be called off the UI thread.
     */
    public final void setRingWidth(float value) {
        this.ringWidth = value;
        this.ringPaint.setStrokeWidth(value);
        this.postInvalidate();
    }

    public final int getBorderColor() {
        return this.borderColor;
    }

    public final void setBorderColor(int value) {
        this.borderColor = value;
        this.ringPaint.setColor(value);
        this.postInvalidate();
    }

    public FunmeBuddyImageView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        Intrinsics.checkParameterIsNotNull(context, "context");
    }

    public FunmeBuddyImageView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        CommonHelpers.newMapWithCheck(context, "context");
        if (attributeSet != null) {
            // Attribute indices read: 0 border color, 1 ring width, 2 badge visibility, 3 badge
            // resource; each default matches the field's initial value.
            TypedArray typedArray = context.obtainStyledAttributes(attributeSet, Styleable.BuddyImageView, 0, 0);
            Intrinsics.checkExpressionValueIsNotNull(typedArray, "context.obtainStyledAttr\u2026ble.BuddyImageView, 0, 0)");
            this.setShowSmallIcon(typedArray.getBoolean(2, false));
            int resourceId = typedArray.getResourceId(3, R.drawable.a4t);
            this.smallIcon = BitmapFactory.decodeResource(this.getResources(), resourceId);

            this.setBorderColor(typedArray.getColor(0, Color.parseColor("#20a8a8a8")));
            this.setRingWidth(typedArray.getDimension(1, 3.0F));
            typedArray.recycle();
        }

        // Paint setup runs after the attributes and re-applies width and color whether or not
        // attributes were given; STROKE makes drawCircle paint only the ring outline.
        this.ringPaint.setAntiAlias(true);
        this.ringPaint.setStyle(Paint.Style.STROKE);
        this.ringPaint.setStrokeWidth(this.ringWidth);
        this.ringPaint.setColor(this.borderColor);
    }

}
