/*
 * Defers drawing one frame's bitmap onto a canvas. The constructor captures the frame, bitmap,
 * canvas matrix, canvas and paint, and invoke later scales the bitmap to the frame's sprite layout
 * size, appends the canvas matrix, draws, and returns Unit.
 */
package app.video.render;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import app.video.shape.SpriteLayout;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FrameDrawTask extends Lambda implements Function0 {
    public final VideoPainter.FrameInfo frame;
    public final Bitmap bitmap;
    public final Matrix matrix;
    public final Canvas canvas;
    public final Paint paint;

    public FrameDrawTask(VideoPainter.FrameInfo frame, Bitmap bitmap, Matrix canvasMtx, Canvas canvas, Paint paint) {
        super(0);
        this.frame = frame;
        this.bitmap = bitmap;
        this.matrix = canvasMtx;
        this.canvas = canvas;
        this.paint = paint;
    }

    // Scales the bitmap to the sprite's size, then applies the given transform.
    @Override
    public Object invoke() {
        Matrix frameMtx = new Matrix();
        SpriteLayout layout = this.frame.layout;
        Intrinsics.checkNotNull(layout);
        // Ratio of the layout width to the bitmap width; a 200-wide layout over a 100-wide bitmap
        // gives 2.
        float scaleX = (float)(layout.size.width / this.bitmap.getWidth());
        layout = this.frame.layout;
        Intrinsics.checkNotNull(layout);
        frameMtx.postScale(scaleX, (float)(layout.size.height / this.bitmap.getHeight()));
        // Concatenated after the scale so the bitmap is sized in its own space before the caller's
        // transform applies.
        frameMtx.postConcat(this.matrix);

        // Skips drawing a recycled bitmap, which Canvas would reject.
        if (!this.bitmap.isRecycled()) {
            this.canvas.drawBitmap(this.bitmap, frameMtx, this.paint);
        }

        return Unit.INSTANCE;
    }
}
