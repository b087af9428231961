package d.Ooo.OO.draggable

import app.main.module.imageviewer.core.model.ImageItem

/**
 * Runs once the thumbnail is measured (from the cache or the network) and the view laid out:
 * gives the view its zoom core, sized to the view and starting from the item's source rect, then
 * shows the picture, with the enter animation when that rect is known.
 */
class GiftCache(
    private val view: DraggableImageView,
    private val ratio: Float,
    private val image: ImageItem,
    isCache: Boolean
) : Runnable {
    override fun run() {
        val rect = image.imageRect ?: ImageRect(0, 0, 0, 0, ratio)
        view.zoomCore = DraggableZoomCore(view, rect, view.width, view.height, view.zoomListener, view.scaleTypeListener)
        DraggableImageView.enterWithAnimator(view, rect.isValid(), true)
    }
}
