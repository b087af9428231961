package com.melvalia.xmeet.helper

import com.google.gson.Gson

/**
 * One Gson instance for the whole process.
 */
object GsonHolder {
    private val lazyGson: Gson by lazy { Gson() }

    @JvmStatic
    fun getGson(): Gson = lazyGson
}
