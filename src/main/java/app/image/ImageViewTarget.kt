package app.image

import android.graphics.drawable.Drawable
import android.widget.ImageView
import d.OO.o.u.e.OooO

/**
 * Sets scaleType in every callback, overriding the layout's value. The loaded resource gets
 * CENTER_CROP, and the other three callbacks get CENTER.
 */
class ImageViewTarget(view: ImageView) : OooO<Drawable>(view) {
    override fun O(resource: Drawable, transition: d.OO.o.u.f.oo<in Drawable>?) {
        (this.b as ImageView).scaleType = ImageView.ScaleType.CENTER_CROP
        (this.b as ImageView).setImageDrawable(resource)
    }

    override fun OO(errorDrawable: Drawable?) {
        (this.b as ImageView).scaleType = ImageView.ScaleType.CENTER
        (this.b as ImageView).setImageDrawable(errorDrawable)
    }

    override fun Oo(placeholder: Drawable?) {
        (this.b as ImageView).scaleType = ImageView.ScaleType.CENTER
        (this.b as ImageView).setImageDrawable(placeholder)
    }

    override fun ooO(drawable: Drawable?) {
        (this.b as ImageView).scaleType = ImageView.ScaleType.CENTER
        (this.b as ImageView).setImageDrawable(drawable)
    }
}
