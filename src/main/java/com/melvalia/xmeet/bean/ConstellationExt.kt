package com.melvalia.xmeet.bean

/**
 * The star sign's name for its code, as LikeDataaExtKt.toConstellation gives it.
 */
fun Int.toConstellation(): String = LikeDataaExtKt.toConstellation(this)
