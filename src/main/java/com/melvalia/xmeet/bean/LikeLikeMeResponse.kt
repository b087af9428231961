package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

/**
 * content defaults to an empty list; the paging fields have no defaults.
 */
data class LikeLikeMeResponse(
    @SerializedName("content")
    var content: ArrayList<MeetUserShoowInfo> = arrayListOf(),
    @SerializedName("page")
    var page: Int,
    @SerializedName("size")
    var size: Int,
    @SerializedName("total_pages")
    var totalPages: Int,
    @SerializedName("total_elements")
    var totalElements: Int,
    @SerializedName("has_next")
    var hasNext: Boolean
) {}
