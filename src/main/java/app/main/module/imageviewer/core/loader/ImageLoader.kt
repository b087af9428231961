package app.main.module.imageviewer.core.loader

import android.content.Context
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition

/**
 * Picture loading for the draggable viewer.
 */
object ImageLoader {

    /**
     * Loads [url] through Glide and reports whether it came from a cache, its width-to-height
     * ratio and whether it is a GIF. A failed load reports not cached, ratio 1 and no GIF.
     */
    fun measureImage(context: Context, url: String, callback: (Boolean, Float, Boolean) -> Unit) {
        var fromCache = false
        Glide.with(context).load(url).listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean = false

            override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                fromCache = dataSource != DataSource.REMOTE
                return false
            }
        }).into(object : CustomTarget<Drawable>() {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                val ratio = if (resource.intrinsicHeight > 0) resource.intrinsicWidth * 1.0f / resource.intrinsicHeight else 1f
                callback(fromCache, ratio, resource is GifDrawable)
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                callback(false, 1f, false)
            }

            override fun onLoadCleared(placeholder: Drawable?) {
            }
        })
    }

    /** Shows [message] briefly over the viewer. */
    fun showMessage(context: Context, message: String) {
        android.widget.Toast.makeText(context, message, android.widget.Toast.LENGTH_SHORT).show()
    }
}
