package app.main.core.ui.util.album

/**
 * One picture chosen from the system album, copied to a local file.
 */
data class AlbumItem(val path: String, val mediaType: Int)
