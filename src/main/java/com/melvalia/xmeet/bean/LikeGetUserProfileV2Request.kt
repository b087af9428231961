package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest

import com.google.gson.annotations.SerializedName

/**
 * Only userIds is required; notifyUser and detailTypes default to null when omitted.
 */
data class LikeGetUserProfileV2Request(
    @SerializedName("user_ids")
    var userIds: List<Int>,
    @SerializedName("notify_user")
    var notifyUser: Boolean? = null,
    @SerializedName("detail_types")
    var detailTypes: List<String>? = null
) : FunmeBaseRequest()
