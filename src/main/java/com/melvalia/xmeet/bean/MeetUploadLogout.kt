package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest

import com.google.gson.annotations.SerializedName

/**
 * Mutable fields; data-class equality ignores everything inherited from FunmeBaseRequest.
 */
data class  MeetUploadLogout(
    @SerializedName("content")
    var content :String,
    @SerializedName("report_type")
    var reportType :Int
):
FunmeBaseRequest()
