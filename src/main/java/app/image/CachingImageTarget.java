package app.image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * this.b is cast to ImageView throughout; drawables use CENTER, a loaded bitmap CENTER_CROP.
 */
public final class CachingImageTarget extends d.OO.o.u.e.OooO {
    public final Function0<Unit> onReady;
    public final boolean isCached;
    public final File cacheFile;

    public CachingImageTarget(ImageView imageView, Function0<Unit> onReady, boolean isCached, File cacheFile) {
        super(imageView);
        this.onReady = onReady;
        this.isCached = isCached;
        this.cacheFile = cacheFile;
    }

    @Override
    public void ooO(Drawable drawable) {
        ((ImageView) this.b).setScaleType(ImageView.ScaleType.CENTER);
        ((ImageView) this.b).setImageDrawable(drawable);
    }

    /**
     * obj is cast to Bitmap, so the request must yield bitmaps. onReady runs before the bitmap is
     * shown.
     */
    @Override
    public void O(Object obj, d.OO.o.u.f.oo transition) {
        Bitmap bitmap = (Bitmap) obj;
        this.onReady.invoke();
        ((ImageView) this.b).setScaleType(ImageView.ScaleType.CENTER_CROP);
        ((ImageView) this.b).setImageBitmap(bitmap);
        // Writes the bitmap as PNG to cacheFile only when isCached is false.
        if (!this.isCached) {
            ImageUtils imageUtils = ImageUtils.INSTANCE;
            String path = this.cacheFile.getPath();
            imageUtils.saveBitmapAsPng(bitmap, path);
        }
    }

    @Override
    public void oO() {
    }

    @Override
    public void Oo(Drawable drawable) {
        // Unlike OO and ooO, this path also runs onReady, as O does.
        this.onReady.invoke();
        ((ImageView) this.b).setScaleType(ImageView.ScaleType.CENTER);
        ((ImageView) this.b).setImageDrawable(drawable);
    }

    @Override
    public void OO(Drawable drawable) {
        ((ImageView) this.b).setScaleType(ImageView.ScaleType.CENTER);
        ((ImageView) this.b).setImageDrawable(drawable);
    }
}
