package d.Ooo.OO.draggable

/**
 * Loads the original picture into the view once the enter animation has ended.
 */
class BuyDialog(
    private val view: DraggableImageView,
    private val originUrl: String,
    private val isCache: Boolean
) : Runnable {
    override fun run() {
        view.loadImage(originUrl, isCache)
    }
}
