package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest

import com.google.gson.annotations.SerializedName

/**
 * tagList is non-null; pass an empty list rather than null for no tags.
 */
data class LikeGetInspireAdRequest(
    @SerializedName("gender")
    var gender: Int,
    @SerializedName("tag_code_list")
    var tagList: List<String>
) : FunmeBaseRequest()
