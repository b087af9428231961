package com.melvalia.xmeet.bean

import d.OoO.oO.v0.oo
import java.io.Serializable

/**
 * Implements Serializable so instances can go through Java serialization; both fields are
 * non-null.
 */
data class LikeCurrenccyBean(
        @oo("name")
        var name: String,
        @oo("count")
        var count: Int) :Serializable
