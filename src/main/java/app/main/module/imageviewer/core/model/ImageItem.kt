package app.main.module.imageviewer.core.model

import d.Ooo.OO.draggable.ImageRect

/**
 * One picture of the draggable viewer: its original and thumbnail URLs and, when it was opened
 * from a picture on screen, that picture's rect.
 */
class ImageItem(
    val originUrl: String,
    val thumbUrl: String,
    val imageRect: ImageRect?
)
