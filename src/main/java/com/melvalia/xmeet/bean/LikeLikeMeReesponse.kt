package com.melvalia.xmeet.bean

import d.OoO.oO.v0.oo

/**
 * content defaults to an empty list; the paging fields have no defaults.
 */
data class LikeLikeMeReesponse(
    @oo("content")
    var content: ArrayList<MeetUserShoowInfo> = arrayListOf(),
    @oo("page")
    var page: Int,
    @oo("size")
    var size: Int,
    @oo("total_pages")
    var totalPages: Int,
    @oo("total_elements")
    var totalElements: Int,
    @oo("has_next")
    var hasNext: Boolean
) {}
