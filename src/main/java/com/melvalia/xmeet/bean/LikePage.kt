package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

/**
 * Equality compares content element-wise, so T needs its own equals.
 */
data class LikePage<T>(
    @SerializedName("page")
    var page: Int,
    @SerializedName("size")
    var size: Int,
    @SerializedName("total_elements")
    var totalElements: Int,
    @SerializedName("total_pages")
    var totalPages: Int,
    @SerializedName("has_next")
    var hasNext: Boolean,
    @SerializedName("content")
    var content: List<T>
)
