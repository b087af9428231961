package app.main.module.imageviewer.core.model

import d.Ooo.OO.draggable.ImageRect
import java.io.Serializable

/**
 * One picture of the draggable viewer: its original and thumbnail URLs and, when it was opened
 * from a picture on screen, that picture's rect; the time it was sent and whether it may be
 * dragged away. Passed to the viewer's screen in its intent, so it is Serializable.
 */
class ImageItem @JvmOverloads constructor(
    originUrl: String,
    thumbUrl: String,
    @JvmField val imageRect: ImageRect?,
    @JvmField val timestamp: Long = 0L,
    @JvmField val enableDraggable: Boolean = true
) : Serializable {

    /** The Java form of the default-argument call; the mask changes nothing here. */
    constructor(originUrl: String, thumbUrl: String, imageRect: ImageRect?, timestamp: Long, enableDraggable: Boolean, mask: Int) :
        this(originUrl, thumbUrl, imageRect, timestamp, enableDraggable)

    /** The original picture's URL; the launcher fills an empty one from the thumbnail. */
    @JvmField
    var originUrl: String = originUrl

    /** The thumbnail's URL, under the name the launcher uses; it fills an empty one from the original. */
    @JvmField
    var thumbnailUrl: String = thumbUrl

    /** The thumbnail URL under the name the draggable view uses. */
    val thumbUrl: String
        get() = thumbnailUrl

    /** The URL a save writes: the original picture. */
    val url: String
        get() = originUrl

    /** What the item shows, read from its original URL. */
    @JvmField
    val mediaInfo = MediaInfo()

    inner class MediaInfo : Serializable {
        /** True when the original URL names a video file (mp4, 3gp, webm, mkv, mov). */
        fun isVideo(): Boolean =
            originUrl.substringBefore('?').substringAfterLast('.', "").lowercase() in setOf("mp4", "3gp", "webm", "mkv", "mov")
    }
}
