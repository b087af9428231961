package app.image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * this.view is cast to ImageView throughout; drawables use CENTER, a loaded bitmap CENTER_CROP.
 */
public final class CachingImageTarget extends com.bumptech.glide.request.target.CustomViewTarget {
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
    public void onResourceCleared(Drawable drawable) {
        ((ImageView) this.view).setScaleType(ImageView.ScaleType.CENTER);
        ((ImageView) this.view).setImageDrawable(drawable);
    }

    /**
     * resource is cast to Bitmap, so the request must yield bitmaps. onReady runs before the bitmap is
     * shown.
     */
    @Override
    public void onResourceReady(Object resource, com.bumptech.glide.request.transition.Transition transition) {
        Bitmap bitmap = (Bitmap) resource;
        this.onReady.invoke();
        ((ImageView) this.view).setScaleType(ImageView.ScaleType.CENTER_CROP);
        ((ImageView) this.view).setImageBitmap(bitmap);
        // Writes the bitmap as PNG to cacheFile only when isCached is false.
        if (!this.isCached) {
            ImageUtils imageUtils = ImageUtils.INSTANCE;
            String path = this.cacheFile.getPath();
            imageUtils.saveBitmapAsPng(bitmap, path);
        }
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onLoadFailed(Drawable drawable) {
        // Unlike onResourceLoading and onResourceCleared, this path also runs onReady, as
        // onResourceReady does.
        this.onReady.invoke();
        ((ImageView) this.view).setScaleType(ImageView.ScaleType.CENTER);
        ((ImageView) this.view).setImageDrawable(drawable);
    }

    @Override
    public void onResourceLoading(Drawable drawable) {
        ((ImageView) this.view).setScaleType(ImageView.ScaleType.CENTER);
        ((ImageView) this.view).setImageDrawable(drawable);
    }
}
