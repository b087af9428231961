package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest

import com.google.gson.annotations.SerializedName

/**
 * Sends the moment id as a Long under moment_id in the request body.
 */
data class FunDeleteMomentRequest(
    @SerializedName("moment_id") var momentId: Long
) : FunmeBaseRequest()
