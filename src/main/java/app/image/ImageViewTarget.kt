/*
 * A Glide target that puts each drawable into the wrapped ImageView and sets the scale type for
 * the state: CENTER_CROP for a loaded image, and CENTER, which draws without scaling, for
 * placeholder, error and cleared drawables.
 */
package app.image

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.request.target.CustomViewTarget

class ImageViewTarget(view: ImageView) : CustomViewTarget<ImageView, Drawable>(view) {
    /**
     * No transition is run; the drawable is set at once.
     */
    override fun onResourceReady(resource: Drawable, transition: com.bumptech.glide.request.transition.Transition<in Drawable>?) {
        (this.view as ImageView).scaleType = ImageView.ScaleType.CENTER_CROP
        (this.view as ImageView).setImageDrawable(resource)
    }

    override fun onResourceLoading(placeholder: Drawable?) {
        (this.view as ImageView).scaleType = ImageView.ScaleType.CENTER
        (this.view as ImageView).setImageDrawable(placeholder)
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        (this.view as ImageView).scaleType = ImageView.ScaleType.CENTER
        (this.view as ImageView).setImageDrawable(errorDrawable)
    }

    override fun onResourceCleared(drawable: Drawable?) {
        (this.view as ImageView).scaleType = ImageView.ScaleType.CENTER
        (this.view as ImageView).setImageDrawable(drawable)
    }
}
