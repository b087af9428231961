package app.util

import com.google.gson.Gson

/**
 * The Gson instance used to read and write cached JSON.
 */
object JsonParser {
    private val lazyGson: Gson by lazy { Gson() }

    @JvmStatic
    fun getGson(): Gson = lazyGson
}
