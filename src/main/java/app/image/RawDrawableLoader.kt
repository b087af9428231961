/*
 * Decodes a raw image resource with the app context's resources and, when decoding yields no
 * bitmap, falls back to an empty ColorDrawable.
 */
package app.image

import android.graphics.BitmapFactory
import android.graphics.NinePatch
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.NinePatchDrawable
import androidx.annotation.RawRes
import com.melvalia.xmeet.mvpframework.base.BaseApplication

/**
 * Builds drawables from images kept in res/raw: a nine-patch when the image carries its chunk,
 * else a plain bitmap.
 */
object RawDrawableLoader {
    @JvmField
    val helper: RawDrawableLoader = this

    fun loadRawDrawable(@RawRes resId: Int): Drawable {
        val res = BaseApplication.getContext().resources
        // use closes the raw stream after decoding, whether or not decoding succeeds.
        val bitmap = res.openRawResource(resId).use { BitmapFactory.decodeStream(it) }
            ?: return ColorDrawable()
        val chunk = bitmap.ninePatchChunk
        // Nine-patch stretch rules apply only when the chunk is present and valid, so a bitmap
        // without one still shows as an ordinary bitmap.
        return if (chunk != null && NinePatch.isNinePatchChunk(chunk)) {
            // An empty Rect gives the drawable zero padding.
            NinePatchDrawable(res, bitmap, chunk, Rect(), null)
        } else {
            BitmapDrawable(res, bitmap)
        }
    }
}
