package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest

import com.google.gson.annotations.SerializedName

/**
 * All three strings are non-null, so Kotlin rejects a null at construction.
 */
data class LikeUploadUserSourceRequest (
    @SerializedName("media_source")
    var media_source: String,
    @SerializedName("campaign")
    var campaign: String,
    @SerializedName("af_status")
    var af_status: String
) : FunmeBaseRequest()
