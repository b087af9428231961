package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest

import com.google.gson.annotations.SerializedName

/**
 * likeType defaults to 0 when omitted, so "like_type" is always sent.
 */
data class LikeMatchActionRequest(
    @SerializedName("target_id")
    var target_id: Int,
    @SerializedName("type")
    var type: Int,
    @SerializedName("like_type")
    var likeType: Int = 0
) : FunmeBaseRequest()
