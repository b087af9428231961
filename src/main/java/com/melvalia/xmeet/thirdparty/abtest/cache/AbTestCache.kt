package com.melvalia.xmeet.thirdparty.abtest.cache

import android.content.SharedPreferences

/**
 * The A/B test cache: the "abtest_cache" preferences loaded once into [values]; [put] changes the
 * map and [commit] writes it back. Callers lock on the instance while reading [values].
 */
object AbTestCache {
    var initialized = false
    var prefs: SharedPreferences? = null
    var values: MutableMap<String, Any?> = HashMap()

    @JvmStatic
    fun getInstance(): AbTestCache = this

    @Synchronized
    fun put(key: String, value: Any?) {
        values[key] = value
    }

    @Synchronized
    fun commit() {
        val editor = prefs?.edit() ?: return
        for ((key, value) in values) {
            when (value) {
                is String -> editor.putString(key, value)
                is Int -> editor.putInt(key, value)
                is Long -> editor.putLong(key, value)
                is Boolean -> editor.putBoolean(key, value)
                is Float -> editor.putFloat(key, value)
                null -> editor.remove(key)
                else -> editor.putString(key, value.toString())
            }
        }
        editor.commit()
    }
}
