package com.melvalia.xmeet.bean

import d.OoO.oO.v0.oo

/**
 * Equality compares content element-wise, so T needs its own equals.
 */
data class LikePagee<T>(
    @oo("page")
    var page: Int,
    @oo("size")
    var size: Int,
    @oo("total_elements")
    var totalElements: Int,
    @oo("total_pages")
    var totalPages: Int,
    @oo("has_next")
    var hasNext: Boolean,
    @oo("content")
    var content: List<T>
)
