/*
 * Glide bitmap transformation that centre-crops the input to the requested size and redraws it
 * with its corners rounded by a fixed radius. transform produces the pixels, and
 * updateDiskCacheKey adds the radius so results with different radii are cached apart.
 */
package app.image;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import java.security.MessageDigest;

public final class RoundedCornersTransform extends com.bumptech.glide.load.resource.bitmap.BitmapTransformation {
    public final float radius;

    public RoundedCornersTransform(float radius) {
        this.radius = radius;
    }

    @Override
    public Bitmap transform(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // Output size follows the bitmap returned by centerCrop, not outWidth and outHeight directly.
        Bitmap bitmap = com.bumptech.glide.load.resource.bitmap.TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        // The output bitmap comes from Glide's pool, which can reuse a freed bitmap of the same
        // size and config.
        Bitmap result = pool.get(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // The shader paints the cropped bitmap's own pixels; CLAMP only matters for points outside
        // it.
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        // The same radius, in pixels, is used for both axes of each corner.
        canvas.drawRoundRect(new RectF(0.0f, 0.0f, (float) bitmap.getWidth(), (float) bitmap.getHeight()), this.radius, this.radius, paint);
        return result;
    }

    /**
     * ByteBuffer writes the float as 4 big-endian bytes, so equal radii give equal key bytes.
     */
    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The radius is added to the cache key.
        messageDigest.update(java.nio.ByteBuffer.allocate(4).putFloat(this.radius).array());
    }
}
