package app.main.core.ui.util.album

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.ui.common.media.PhotoPicker

/**
 * Reads what the system album (or a crop screen) returned into local file paths.
 */
object AlbumHelper {

    interface OnAlbumResultListener {
        fun onResult(albums: ArrayList<AlbumItem>)
    }

    /** The pictures of an album pick result, copied into the cache; an empty list when none came. */
    @JvmStatic
    fun albumPicker(activity: Activity, data: Intent?, listener: OnAlbumResultListener) {
        PhotoPicker.instance.parseResult(activity, data) { photos ->
            listener.onResult(ArrayList(photos.map { AlbumItem(it.path, it.mediaType) }))
        }
    }

    /** A local path for the uri: a file uri's own path, a content uri's bytes copied into the cache. */
    @JvmStatic
    fun uriToPath(context: Context, uri: Uri): String? =
        if (uri.scheme == null || uri.scheme == "file") uri.path
        else PhotoPicker.instance.copyToCache(context, uri)
}
