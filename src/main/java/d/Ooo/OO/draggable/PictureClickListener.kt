package d.Ooo.OO.draggable

import android.view.View

/**
 * A tap on the picture closes it (after zooming back to scale 1 when zoomed).
 */
class PictureClickListener(private val view: DraggableImageView) : View.OnClickListener {
    override fun onClick(v: View?) {
        view.resetZoom()
    }
}
