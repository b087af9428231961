package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

/**
 * AD文案实体
 */
data class LikeAdWordResponse(
    @SerializedName("id")
    var id: Int?,
    @SerializedName("content")
    var content: String?//文案
)
