/*
 * Resolves the external cache directory path once, on first companion access; null if unavailable.
 */
package app.cache

import app.chat.im.ImManager

class CacheConfig {
    companion object {
        @JvmField
        var cacheDirPath: String? = null

        init {
            cacheDirPath = ImManager.appContext?.externalCacheDir?.absolutePath
        }
    }
}
