/*
 * Turns touches on an ImageView into its image matrix. Pinch, double tap, drag and setScale all
 * change only suppMatrix and then call apply. apply corrects the pan so the picture stays over the
 * view and pushes baseMatrix × suppMatrix to the view. update rebuilds baseMatrix and clears
 * suppMatrix whenever the drawable, the view size or the scale type changes. Building an attacher
 * takes over the view's touch listener.
 */
package com.melvalia.xmeet.imageviewer.core.photoview;

import android.animation.ValueAnimator;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * Zoom and pan of a LikuPhotoView: the base matrix places the picture by the scale type, the
 * user's matrix holds the zoom (1 to 3 times) and the pan, kept so the picture covers the view
 * where it is larger than it.
 */
public class PhotoViewAttacher implements View.OnTouchListener {
    /**
     * These bound the supplementary scale, so 1 means the picture exactly as update fitted it.
     * Double tap toggles between MIN and MID.
     */
    private static final float MIN_SCALE = 1f;
    private static final float MID_SCALE = 2f;
    private static final float MAX_SCALE = 3f;

    private final ImageView imageView;
    private final Matrix baseMatrix = new Matrix();
    /**
     * Only update writes baseMatrix. suppMatrix accumulates the gestures. drawMatrix is reused
     * scratch space for their product.
     */
    private final Matrix suppMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    /**
     * A scratch array for getScale, reused so no array is allocated on each gesture event.
     */
    private final float[] values = new float[9];
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;
    private ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_CENTER;
    private View.OnClickListener clickListener;

    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
        imageView.setOnTouchListener(this);
        gestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (clickListener != null) {
                    clickListener.onClick(PhotoViewAttacher.this.imageView);
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Below 2x, a double tap zooms to 2x about the tap point. At 2x or more, including
                // after a pinch to 3x, it returns to 1x.
                setScale(getScale() < MID_SCALE ? MID_SCALE : MIN_SCALE, e.getX(), e.getY(), true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // Drags are ignored while a pinch is in progress, so the two gestures do not both
                // move the picture at once.
                if (scaleDetector.isInProgress()) {
                    return false;
                }
                // dx and dy are the distance scrolled, which is opposite to the finger's motion,
                // hence the negation. apply then clamps the pan.
                suppMatrix.postTranslate(-dx, -dy);
                apply();
                return true;
            }
        });
        scaleDetector = new ScaleGestureDetector(imageView.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = getScale();
                float factor = detector.getScaleFactor();
                // The result is clamped, not the factor. At scale 2.8 with a factor of 1.2, the
                // target is min(3, 3.36) = 3, so the matrix is scaled by 3/2.8.
                float target = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale * factor));
                suppMatrix.postScale(target / scale, target / scale, detector.getFocusX(), detector.getFocusY());
                apply();
                return true;
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (imageView.getDrawable() == null) {
            // Without a drawable the touch is not consumed, so the view handles it normally.
            return false;
        }
        // The scale detector sees every event first, and its result is kept so the event counts as
        // handled if either detector used it.
        boolean handled = scaleDetector.onTouchEvent(event);
        return gestureDetector.onTouchEvent(event) || handled;
    }

    public ImageView.ScaleType getScaleType() {
        return scaleType;
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        // MATRIX is refused because the view itself always draws with MATRIX. An unchanged type
        // skips update, so the current zoom is kept.
        if (scaleType != null && scaleType != ImageView.ScaleType.MATRIX && scaleType != this.scaleType) {
            this.scaleType = scaleType;
            update();
        }
    }

    public void setOnClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    /** Places the current drawable anew by the scale type and drops the zoom and pan. */
    public void update() {
        Drawable d = imageView.getDrawable();
        // These sizes exclude padding. Before layout they are zero or negative, the placement
        // below is skipped, and both matrices stay at identity.
        float viewW = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
        float viewH = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
        baseMatrix.reset();
        suppMatrix.reset();
        if (d != null && viewW > 0 && viewH > 0 && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            float w = d.getIntrinsicWidth();
            float h = d.getIntrinsicHeight();
            float sx = viewW / w;
            float sy = viewH / h;
            switch (scaleType) {
                case CENTER:
                    // CENTER keeps the natural size. A 400x300 picture in a 200x200 view is
                    // shifted by (-100, -50), so its middle shows.
                    baseMatrix.postTranslate((viewW - w) / 2f, (viewH - h) / 2f);
                    break;
                case CENTER_CROP: {
                    // The larger factor fills the view and crops the other axis. 400x300 in
                    // 200x200 gives s = max(0.5, 0.667) = 0.667, which draws 267x200 shifted left
                    // by 33.
                    float s = Math.max(sx, sy);
                    baseMatrix.postScale(s, s);
                    baseMatrix.postTranslate((viewW - w * s) / 2f, (viewH - h * s) / 2f);
                    break;
                }
                case CENTER_INSIDE: {
                    // This is the fit, but capped at 1 so a small picture is never enlarged.
                    float s = Math.min(1f, Math.min(sx, sy));
                    baseMatrix.postScale(s, s);
                    baseMatrix.postTranslate((viewW - w * s) / 2f, (viewH - h * s) / 2f);
                    break;
                }
                case FIT_XY:
                    baseMatrix.postScale(sx, sy);
                    break;
                // The remaining types are FIT_CENTER, FIT_START and FIT_END, since MATRIX is never
                // stored. dx and dy are the spare space, placed all after the picture (START), all
                // before it (END) or half on each side (CENTER).
                default: {
                    float s = Math.min(sx, sy);
                    baseMatrix.postScale(s, s);
                    float dx = viewW - w * s;
                    float dy = viewH - h * s;
                    if (scaleType == ImageView.ScaleType.FIT_START) {
                        dx = 0;
                        dy = 0;
                    } else if (scaleType != ImageView.ScaleType.FIT_END) {
                        dx /= 2f;
                        dy /= 2f;
                    }
                    baseMatrix.postTranslate(dx, dy);
                    break;
                }
            }
        }
        // apply runs even when placement was skipped, so the view still receives the reset matrix.
        apply();
    }

    public Matrix getDrawMatrix() {
        // The order is base, then supp. The user's zoom and pan therefore act in view coordinates
        // after the fit, which is why gesture focus points are used as they are.
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        return drawMatrix;
    }

    /** The drawable's bounds as the matrix draws them, or null without a drawable. */
    public RectF getDisplayRect(Matrix matrix) {
        Drawable d = imageView.getDrawable();
        if (d == null) {
            return null;
        }
        // A new RectF is returned on each call, so callers may keep it or change it.
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        matrix.mapRect(rect);
        return rect;
    }

    public float getScale() {
        suppMatrix.getValues(values);
        // The x scale is read as the length of the matrix's first column. With only scale and
        // translate applied, this equals MSCALE_X.
        return (float) Math.sqrt(values[Matrix.MSCALE_X] * values[Matrix.MSCALE_X] + values[Matrix.MSKEW_Y] * values[Matrix.MSKEW_Y]);
    }

    public void setScale(float scale, boolean animate) {
        // Zooms about the centre of the whole view, padding included.
        setScale(scale, imageView.getWidth() / 2f, imageView.getHeight() / 2f, animate);
    }

    public void setScale(float scale, final float focusX, final float focusY, boolean animate) {
        // suppMatrix accumulates changes, so both branches post the ratio to the current scale.
        // Going from 1.5 to 2 posts 2/1.5.
        float target = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale));
        if (!animate) {
            float current = getScale();
            suppMatrix.postScale(target / current, target / current, focusX, focusY);
            apply();
            return;
        }
        // Each frame rescales against the live scale, so the scale lands exactly on the animated
        // value even if a gesture changed it in between. apply re-clamps the pan on every frame.
        ValueAnimator animator = ValueAnimator.ofFloat(getScale(), target);
        animator.setDuration(200);
        animator.addUpdateListener(animation -> {
            float next = (Float) animation.getAnimatedValue();
            float current = getScale();
            suppMatrix.postScale(next / current, next / current, focusX, focusY);
            apply();
        });
        animator.start();
    }

    /** Keeps the picture over the view (centred where it is smaller) and shows the matrix. */
    private void apply() {
        // The correction is posted into suppMatrix, so the clamp carries into later gestures. The
        // draw matrix is then recomputed to include it.
        RectF rect = getDisplayRect(getDrawMatrix());
        if (rect != null) {
            float viewW = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
            float viewH = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
            suppMatrix.postTranslate(shift(rect.left, rect.right, viewW), shift(rect.top, rect.bottom, viewH));
        }
        imageView.setImageMatrix(getDrawMatrix());
    }

    /**
     * Returns the shift along one axis. If the picture is smaller than the view, it is centred:
     * start 10 and end 110 in a 200 view give (200-100)/2-10 = 40. If it is larger, a gap at the
     * start is closed (start 20 gives -20), or a gap at the end (end 180 in 200 gives +20).
     * Otherwise there is no shift.
     */
    private static float shift(float start, float end, float viewSize) {
        float size = end - start;
        if (size <= viewSize) {
            return (viewSize - size) / 2f - start;
        }
        if (start > 0) {
            return -start;
        }
        if (end < viewSize) {
            return viewSize - end;
        }
        return 0;
    }
}
