package app.meet.main.framework.config

import app.image.OssUploader

/**
 * Addresses the call screens build URLs from.
 */
object ApiConfig {
    /** Put in front of an image key ("user-..."), the storage host's URL prefix. */
    val imageBaseUrl: String
        get() = OssUploader.urlPrefix
}
