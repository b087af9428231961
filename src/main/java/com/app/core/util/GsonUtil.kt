package com.app.core.util

import com.google.gson.Gson

/**
 * One Gson shared by the database converters and the data mappers.
 */
object GsonUtil {
    private val gson = Gson()

    @JvmStatic
    fun gson(): Gson = gson
}
