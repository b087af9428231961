package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest

import com.google.gson.annotations.SerializedName

/**
 * momentId is a Long, and content is a required non-null String.
 */
data class FunMomentCommentRequest(
        @SerializedName("moment_id")
        var momentId: Long,
        @SerializedName("content")
        var content: String,
) : FunmeBaseRequest()
