package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest

import com.google.gson.annotations.SerializedName

/**
 * records cannot be null, but the type still allows an empty list.
 */
data class FunReportFraudWordRequest(
    @SerializedName("records") var records: List<LikeSwindleRecordItem>,
) : FunmeBaseRequest() {
}
