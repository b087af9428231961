/*
 * An ImageView that clips its content to a circle, or to a rounded rectangle when circle is false,
 * and replaces each incoming image with a downsampled, cropped bitmap sized for the view.
 * setImageDrawable and setImageBitmap keep the original in drawable and call updateScaledImage,
 * which rasterizes it, crops it to the view's aspect ratio and hands the result to the superclass.
 * onMeasure records the view size, rebuilds the clip path and rescales the stored drawable, so an
 * image set before the first measure is processed once a size is known. Radius and circle can be
 * set from the MeImageView styled attributes.
 */
package com.melvalia.xmeet.widget.imageview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import app.common.view.CommonHelpers;
import app.main.res.Styleable;

import kotlin.jvm.internal.Intrinsics;

public class FunmeBaseAvatarImageView extends ImageView {
    public final Paint paint = new Paint();
    public final Rect srcRect = new Rect();
    public final Rect dstRect = new Rect();
    /**
     * The image as callers supplied it, kept so it can be rescaled whenever onMeasure reports a
     * size; the superclass usually shows only the scaled copy.
     */
    public Drawable drawable;
    public int viewWidth;
    public int viewHeight;
    /**
     * Clip paths rebuilt in onMeasure; only the one matching circle at that moment is updated.
     */
    public Path circlePath = new Path();
    public Path roundRectPath = new Path();
    public boolean circle = true;
    public final RectF rectF = new RectF();
    /**
     * Corner radius for the rounded-rectangle path; 0 gives square corners.
     */
    public float radius = 0.0f;

    // Downsamples the drawable and center-crops it to the view's aspect ratio
    public final void updateScaledImage() {
        // Does nothing until the view has a positive size and a drawable is stored.
        if (this.viewWidth > 0 && this.viewHeight > 0) {

            Drawable drawable = this.drawable;
            if (drawable != null) {
                int intrinsicWidth = drawable.getIntrinsicWidth();
                int intrinsicHeight = drawable.getIntrinsicHeight();
                if (intrinsicWidth > 0 && intrinsicHeight > 0) {
                    // The sample factor grows by one for each full 1000 px of the shorter side: a
                    // 2400×3000 image gives 2400 / 1000 + 1 = 3, so it is drawn into an 800×1000
                    // bitmap.
                    int sourceSample = Math.min(intrinsicWidth, intrinsicHeight) / 1000 + 1;
                    int sourceWidth = intrinsicWidth / sourceSample;
                    int sourceHeight = intrinsicHeight / sourceSample;
                    Bitmap bitmap = Bitmap.createBitmap(sourceWidth, sourceHeight, Bitmap.Config.ARGB_8888);
                    try {
                        Canvas bitmapCanvas = new Canvas(bitmap);
                        // Setting bounds to the bitmap size makes the drawable fill the whole
                        // intermediate bitmap.
                        drawable.setBounds(0, 0, sourceWidth, sourceHeight);
                        drawable.draw(bitmapCanvas);
                    } catch (Exception e) {
                    }
                    Intrinsics.checkExpressionValueIsNotNull(bitmap, "bitmap");
                    int bitmapWidth = bitmap.getWidth();
                    int bitmapHeight = bitmap.getHeight();
                    int viewWidth = this.viewWidth;
                    int viewHeight = this.viewHeight;
                    // The target uses a 500-px step on the view's shorter side: a 1080×1080 view
                    // gives 1080 / 500 + 1 = 3, so the result bitmap is 360×360.
                    int targetSample = Math.min(viewWidth, viewHeight) / 500 + 1;
                    int targetWidth = viewWidth / targetSample;
                    int targetHeight = viewHeight / targetSample;
                    float targetWidthF = targetWidth;
                    float targetHeightF = targetHeight;
                    float bitmapWidthF = bitmapWidth;
                    float bitmapHeightF = bitmapHeight;
                    Bitmap result = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
                    Canvas resultCanvas = new Canvas(result);
                    // If the target is at least as wide relative to its height as the bitmap, the
                    // full width is kept and rows are taken from the top; otherwise the full
                    // height is kept and equal margins are cut from left and right.
                    if (targetWidthF / targetHeightF >= bitmapWidthF / bitmapHeightF) {
                        Rect dstRect = this.dstRect;
                        dstRect.top = 0;
                        dstRect.left = 0;
                        dstRect.right = targetWidth;
                        dstRect.bottom = targetHeight;
                        Rect srcRect = this.srcRect;
                        srcRect.top = 0;
                        srcRect.left = 0;
                        srcRect.right = bitmapWidth;
                        // Example: an 800×1000 bitmap into a 360×180 target (2.0 >= 0.8) takes 800
                        // / 360 * 180 = 400 rows from the top.
                        srcRect.bottom = (int) (bitmapWidthF / targetWidthF * targetHeightF);
                        resultCanvas.drawBitmap(bitmap, srcRect, dstRect, this.paint);
                    } else {
                        Rect dstRect = this.dstRect;
                        dstRect.top = 0;
                        dstRect.left = 0;
                        dstRect.right = targetWidth;
                        dstRect.bottom = targetHeight;
                        Rect srcRect = this.srcRect;
                        // Example: a 1000×800 bitmap into a 360×360 target (1.0 < 1.25) needs 800
                        // source columns, so left = (1000 - 800) / 2 = 100 and right = 900.
                        int left = srcRect.left = (bitmapWidth - (int) (bitmapHeightF / targetHeightF * targetWidthF)) / 2;
                        srcRect.top = 0;
                        srcRect.right = bitmapWidth - left;
                        srcRect.bottom = bitmapHeight;
                        resultCanvas.drawBitmap(bitmap, srcRect, dstRect, this.paint);
                    }
                    Intrinsics.checkExpressionValueIsNotNull(result, "result");
                    // Calls the superclass directly because this class's setImageDrawable would
                    // overwrite drawable with the scaled copy and rescale it again.
                    super.setImageDrawable(new BitmapDrawable(result));
                } else {
                    // Drawables without a positive intrinsic size, such as plain color drawables,
                    // are shown unscaled.
                    super.setImageDrawable(this.drawable);
                }
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        Intrinsics.checkParameterIsNotNull(canvas, "canvas");
        // save and restore keep the clip from affecting anything drawn on this canvas after the
        // image.
        canvas.save();
        if (this.circle) {
            canvas.clipPath(this.circlePath);
        } else {
            canvas.clipPath(this.roundRectPath);
        }

        super.onDraw(canvas);
        canvas.restore();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Sizes come from the incoming specs rather than the measured result; a spec size of 0
        // leaves updateScaledImage doing nothing.
        this.viewWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        this.viewHeight = View.MeasureSpec.getSize(heightMeasureSpec);
        if (this.circle) {
            this.circlePath.reset();
            // The circle is centered with a radius of half the shorter side: a 200×150 view gives
            // center (100, 75) and radius 75.
            this.circlePath.addCircle((float) this.viewWidth / 2.0F, (float) this.viewHeight / 2.0F, (float) Math.min(this.viewWidth, this.viewHeight) / 2.0F, Path.Direction.CW);
        } else {
            this.rectF.set(0.0F, 0.0F, (float) this.viewWidth, (float) this.viewHeight);
            this.roundRectPath.reset();
            this.roundRectPath.addRoundRect(this.rectF, this.radius, this.radius, Path.Direction.CW);
        }
        // Every measure pass re-rasterizes the stored drawable.
        this.updateScaledImage();
    }

    /**
     * The two image setters ignore null, so this is the way to drop both the stored original and
     * what the superclass shows.
     */
    public final void clearImage() {
        this.drawable = null;
        super.setImageDrawable(null);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        // A null bitmap is ignored and the current image stays.
        if (bm == null) {
            return;
        }
        this.drawable = new BitmapDrawable(bm);
        this.updateScaledImage();
    }

    @Override
    public void setImageDrawable(Drawable dr) {
        if (dr == null) {
            return;
        }

        this.drawable = dr;
        this.updateScaledImage();
    }

    /**
     * Only sets the flag; the matching clip path is built on the next onMeasure.
     */
    public final void setCircle(boolean value) {
        this.circle = value;
    }


    public final float getRadius() {
        return radius;
    }

    /**
     * Takes effect on the rounded-rectangle path only after the next onMeasure.
     */
    public final void setRadius(float value) {
        this.radius = value;
    }

    public FunmeBaseAvatarImageView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        CommonHelpers.newMapWithCheck(context, "context");
        if (attributeSet != null) {
            TypedArray a = context.obtainStyledAttributes(attributeSet, Styleable.MeImageView, 0, 0);
            Intrinsics.checkExpressionValueIsNotNull(a, "context.obtainStyledAttr\u2026leable.MeImageView, 0, 0)");
            int altitude = a.getIndexCount();

            // Only attributes present in the XML are visited, so radius and circle otherwise keep
            // their initial values of 0 and true.
            for (int i = 0; i < altitude; ++i) {
                int azimuth = a.getIndex(i);
                switch (azimuth) {
                    case 0:
                        this.radius = a.getDimension(azimuth, 0.0F);
                        break;
                    case 1:
                        this.circle = a.getBoolean(azimuth, true);

                }
            }

            // The TypedArray goes back to the framework once recycled and must not be read
            // afterwards.
            a.recycle();
        }
    }

    public FunmeBaseAvatarImageView(Context context, AttributeSet attributeSet) {
        // Passes 0 as defStyleAttr.
        this(context, attributeSet, 0);
        Intrinsics.checkParameterIsNotNull(context, "context");
    }
}
