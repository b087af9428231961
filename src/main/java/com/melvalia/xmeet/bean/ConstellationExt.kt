package com.melvalia.xmeet.bean

/**
 * The star sign's name for its code, as LikeDataExtKt.toConstellation gives it.
 */
fun Int.toConstellation(): String = LikeDataExtKt.toConstellation(this)
