package d.Ooo.OO.draggable

/**
 * Where the picture sat on screen before the viewer opened (window coordinates and size), and the
 * picture's width-to-height ratio once measured. The viewer's enter and exit animations start
 * and end on it.
 */
class ImageRect(
    var x: Int,
    var y: Int,
    var width: Int,
    var height: Int,
    var scale: Float
) {
    /**
     * Bit 16 of defaultsMask leaves scale at 0 (not measured yet).
     */
    constructor(x: Int, y: Int, width: Int, height: Int, scale: Float, defaultsMask: Int) :
            this(x, y, width, height, if (defaultsMask and 16 != 0) 0f else scale)

    fun isValid(): Boolean = width > 0 && height > 0
}
