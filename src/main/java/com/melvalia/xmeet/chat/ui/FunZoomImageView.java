/*
 * Zoomable image view: on layout it fits the drawable inside the view and centres it, then lets
 * the user pinch-zoom between minScale and 3, double-tap to animate to 1.5 or back to minScale,
 * and drag the image while its edges are kept against the view. Every change edits the shared
 * imageMatrix, which constrainImage corrects and setImageMatrix displays. onTouch passes each
 * event to the double-tap detector first, then to the pinch detector, then runs its own drag
 * logic. isAnimating blocks new double taps until the running ZoomAnimator finishes.
 */
package com.melvalia.xmeet.chat.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

/**
 * 图片放大的功能
 */
@SuppressLint("AppCompatCustomView")
public class FunZoomImageView extends ImageView implements ScaleGestureDetector.OnScaleGestureListener, View.OnTouchListener, ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Scratch buffer that getScale refills on every call, so no array is allocated per read.
     */
    public final float[] matrixValues = new float[9];
    public ScaleGestureDetector scaleDetector = null;
    /**
     * The one matrix that layout, pinch, drag and animation all edit; a change shows only after it
     * is passed to setImageMatrix.
     */
    public final Matrix imageMatrix = new Matrix();

    /**
     * Average pointer position used as the drag reference; the pan delta is measured from this
     * point.
     */
    public float lastFocusX;
    public float lastFocusY;

    /**
     * Pointer count from the previous event; when it changes, the reference point is reset so
     * adding or lifting a finger does not make the image jump.
     */
    public int lastPointerCount;

    public GestureDetector gestureDetector;

    /**
     * Set when a double tap starts a ZoomAnimator and cleared by its final frame.
     */
    public boolean isAnimating;

    /**
     * 控制是否有拖动的功能
     */
    public boolean isDragging;
    /**
     * Recomputed on each drag move: false when the image is smaller than the view on that axis, so
     * that axis is neither panned nor edge-clamped.
     */
    public boolean canScrollVertically = true;
    public boolean canScrollHorizontally = true;

    /**
     * 根据原始图片大小，计算得来的缩放比例系数
     */
    public float minScale = 1f;

    public FunZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // MATRIX scale type is required for setImageMatrix to take effect.
        super.setScaleType(ScaleType.MATRIX);
        gestureDetector = new GestureDetector(
            context,
            new GestureDetector.SimpleOnGestureListener() {
                // 双击缩放
                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    // Taps during an animation are ignored, so two animators never scale the
                    // matrix at once.
                    if (isAnimating) {
                        return true;
                    }
                    float x = e.getX();
                    float y = e.getY();
                    // Example with a fit scale of 0.5: the first double tap animates 0.5 to 1.5
                    // around the tap point, and the next one animates back to 0.5.
                    if (getScale() < 1.5f) {
                        postDelayed(new ZoomAnimator(1.5f, x, y), 16);
                        isAnimating = true;
                    } else {
                        postDelayed(new ZoomAnimator(minScale, x, y), 16);
                        isAnimating = true;
                    }
                    return true;
                }
            }
        );
        // This view is the listener, so pinch updates arrive in onScale.
        scaleDetector = new ScaleGestureDetector(context, this);
        setOnTouchListener(this);
    }

    /**
     * Maps the drawable's intrinsic bounds through imageMatrix to get its on-screen rectangle;
     * with no drawable it returns an empty rect at the origin.
     */
    private RectF getMatrixRectF() {
        Matrix m = imageMatrix;
        RectF rect = new RectF();
        Drawable d = getDrawable();
        if (d != null) {
            rect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            m.mapRect(rect);
        }
        return rect;
    }

    /**
     * 返回当前缩放的系数
     *
     * @return 比例系数
     */
    public final float getScale() {
        // MSCALE_X is the full zoom here because every postScale uses equal x and y factors and
        // nothing rotates.
        imageMatrix.getValues(matrixValues);
        return matrixValues[Matrix.MSCALE_X];
    }

    /**
     * 设置Matrix限制
     */
    public final void constrainImage() {

        // Builds one correcting translation: on an axis where the image covers the view, it closes
        // a gap at an edge; where it is smaller, it centres it. Example: view width 1000, image
        // left 100, right 700 gives 500 - 700 + 300 = 100, moving it to 200..800.
        RectF imageRect = getMatrixRectF();
        float postTranslateX = 0;
        float postTranslateY = 0;

        final int viewWidth = this.getWidth();
        final int viewHeight = this.getHeight();

        // 图片宽度大于屏幕时候重置的
        if (imageRect.width() >= viewWidth) {
            if (imageRect.left > 0) {
                postTranslateX = -imageRect.left;
            }
            if (imageRect.right < viewWidth) {
                postTranslateX = viewWidth - imageRect.right;
            }
        }

        // 图片高度大于屏幕时候重置的
        if (imageRect.height() >= viewHeight) {
            if (imageRect.top > 0) {
                postTranslateY = -imageRect.top;
            }
            if (imageRect.bottom < viewHeight) {
                postTranslateY = viewHeight - imageRect.bottom;
            }
        }

        // 图片宽度小于屏幕时候重置的
        if (imageRect.width() < viewWidth) {
            postTranslateX = viewWidth * 0.5f - imageRect.right + imageRect.width() * 0.5f;
        }

        // 图片高度小于屏幕时候重置的
        if (imageRect.height() < viewHeight) {
            postTranslateY = viewHeight * 0.5f - imageRect.bottom + imageRect.height() * 0.5f;
        }

        // Only the matrix changes; callers follow with setImageMatrix.
        imageMatrix.postTranslate(postTranslateX, postTranslateY);

    }

    /**
     * 注册全局布局监听器
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // onGlobalLayout then fits the image once the view has a size.
        this.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    /**
     * 当图片View从Window中剥离时，注销全局布局监听器
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {

        // Starts from identity on each layout pass, so the fit is computed from scratch with no
        // earlier zoom or pan.
        imageMatrix.reset();
        Drawable drawable = this.getDrawable();
        if (drawable == null) {
            return;
        }

        // 得到当前的控件宽高
        int width = this.getWidth();
        int height = this.getHeight();

        // 得到图片宽高
        int drawableWidth = drawable.getIntrinsicWidth();
        int drawableHeight = drawable.getIntrinsicHeight();

        // 初始系数
        float minScale = 1.0f;

        // 如果图片宽度大于控件宽度，但图片高度小于等于控件高度，得到缩小系数一
        if (drawableWidth > width && drawableHeight <= height) {
            minScale = 1.0f * width / drawableWidth;
        }

        // 如果图片高度大于控件高度，但图片宽度小于等于控件宽度，得到缩小系数二
        if (drawableHeight > height && drawableWidth <= width) {
            minScale = 1.0f * height / drawableHeight;
        }

        // 图片宽高都大于研控件，则选择缩小，缩放最小的一般
        if (drawableWidth > width && drawableHeight > height) {
            float scaleW = 1.0f * width / drawableWidth;
            float scaleH = 1.0f * height / drawableHeight;
            minScale = Math.min(scaleW, scaleH);
        }

        this.minScale = minScale;

        // 图片移动至控件的中心点
        imageMatrix.postTranslate((width - drawableWidth) / 2, (height - drawableHeight) / 2);
        imageMatrix.postScale(minScale, minScale, this.getWidth() / 2, this.getHeight() / 2);
        this.setImageMatrix(imageMatrix);
    }

    @SuppressLint("NewApi")
    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float scale = getScale();
        float scaleFactor = detector.getScaleFactor();

        if (getDrawable() == null) {
            return true;
        }

        // Zooms only inward below 3 or outward above minScale, and clamps the factor so the result
        // lands in [minScale, 3]. Example: scale 2.8 with factor 1.2 would reach 3.36, so the
        // factor becomes 3 / 2.8 and the result is 3.
        if ((scale < 3 && scaleFactor > 1f) || (scale > minScale && scaleFactor < 1f)) {

            if (scaleFactor * scale < this.minScale) {
                scaleFactor = this.minScale / scale;
            }

            if (scaleFactor * scale > 3) {
                scaleFactor = 3 / scale;
            }

            imageMatrix.postScale(scaleFactor, scaleFactor, detector.getFocusX(), detector.getFocusY());
            // Re-centres or pulls edges back after scaling about a focus point that may have
            // shifted the image.
            constrainImage();
            this.setImageMatrix(imageMatrix);
        }
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        // Returning true lets the detector keep delivering onScale for this gesture.
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // 先交给双击检测处理
        if (gestureDetector.onTouchEvent(event)) {
            return true;
        }

        // Pinch scaling can change the matrix here, before the drag code below reads the image
        // rectangle.
        scaleDetector.onTouchEvent(event);
        int pointerCount = event.getPointerCount();
        float x = 0, y = 0;
        // The focus is the mean of all pointers, so moving a two-finger midpoint also pans.
        for (int i = 0; i < pointerCount; i++) {
            x += event.getX(i);
            y += event.getY(i);
        }

        x = x / pointerCount;
        y = y / pointerCount;

        if (pointerCount != lastPointerCount) {
            isDragging = false;
            lastFocusX = x;
            lastFocusY = y;
        }
        lastPointerCount = pointerCount;

        RectF rectF = getMatrixRectF();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 图片大于控件时，禁止父控件拦截事件
                if ((rectF.width() > getWidth()) || rectF.height() > getHeight()) {
                    // Keeps the parent from intercepting the gesture while the image overflows the
                    // view, so dragging reaches this view.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;

            // 拖动的时候
            case MotionEvent.ACTION_MOVE:
                if (rectF.width() > getWidth() || (rectF.height() > getHeight())) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }

                float dx = x - lastFocusX;
                float dy = y - lastFocusY;
                // 拖动图片
                if (!isDragging) {
                    // Panning starts only once the focus has moved at least the touch slop from
                    // the reference point.
                    isDragging = Math.sqrt(dx * dx + dy * dy) >= ViewConfiguration.get(getContext()).getScaledTouchSlop();
                }

                if (isDragging && getDrawable() != null) {
                    canScrollVertically = true;
                    canScrollHorizontally = true;

                    if (rectF.width() < getWidth()) {
                        canScrollHorizontally = false;
                        dx = 0;
                    }

                    if (rectF.height() < getHeight()) {
                        canScrollVertically = false;
                        dy = 0;
                    }

                    // After panning, a second translation closes any gap opened at an edge.
                    // Example: view width 1000, image 0..2000 dragged by +50 puts left at 50, so
                    // the correction is -50.
                    imageMatrix.postTranslate(dx, dy);

                    final RectF imageRect = this.getMatrixRectF();
                    final int viewWidth = this.getWidth();
                    final int viewHeight = this.getHeight();
                    // 越界修正量，不越界时为0
                    dx = 0;
                    dy = 0;
                    if (imageRect.top > 0 && canScrollVertically) {
                        dy = -imageRect.top;
                    }

                    if (imageRect.bottom < viewHeight && canScrollVertically) {
                        dy = viewHeight - imageRect.bottom;
                    }

                    if (imageRect.left > 0 && canScrollHorizontally) {
                        dx = -imageRect.left;
                    }

                    if (imageRect.right < viewWidth && canScrollHorizontally) {
                        dx = viewWidth - imageRect.right;
                    }

                    imageMatrix.postTranslate(dx, dy);
                    this.setImageMatrix(imageMatrix);
                }

                // Updated on every move while dragging so dx and dy are per-event deltas.
                if (isDragging) {
                    lastFocusX = x;
                    lastFocusY = y;
                }

                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Resetting makes the next gesture's first event count as a pointer change and set
                // a fresh reference.
                lastPointerCount = 0;
                break;
        }

        // Always consumes the event so the view receives the rest of the gesture.
        return true;
    }

    // 动画效果
    public class ZoomAnimator implements Runnable {
        public float targetScale;
        public float focusX;
        public float focusY;
        public float scaleStep;


        public ZoomAnimator(float targetScale, float focusX, float focusY) {
            super();
            this.targetScale = targetScale;
            this.focusX = focusX;
            this.focusY = focusY;

            // 计算放大的步长或数量级
            if (getScale() < this.targetScale) {
                scaleStep = 1.07f;
            } else {
                scaleStep = 0.93f;
            }
        }

        @Override
        public void run() {
            // 缩放动画
            imageMatrix.postScale(scaleStep, scaleStep, focusX, focusY);
            constrainImage();
            setImageMatrix(imageMatrix);

            float currentScale = getScale();
            if ((scaleStep > 1f && currentScale < targetScale)
                || (scaleStep < 1f && targetScale < currentScale)) {
                //以60帧每秒的频率执行,
                postDelayed(this, 16);
            } else {
                // 设置为目标比例
                float scale = targetScale / currentScale;
                imageMatrix.postScale(scale, scale, focusX, focusY);
                constrainImage();
                setImageMatrix(imageMatrix);
                // Clearing this lets the next double tap start a new animation.
                isAnimating = false;
            }
        }
    }
}
