package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest

import com.google.gson.annotations.SerializedName

/**
 * The property name repeats its tag in snake case; the value is non-null.
 */
data class LikeGiftBroadcastRequest(
    @SerializedName("attach_info")
    var attach_info: String
) : FunmeBaseRequest()
