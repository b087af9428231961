package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest

import com.google.gson.annotations.SerializedName

/**
 * Unlike the other requests here, both fields are val and cannot change after construction.
 */
data class FunReportBoostRequest(
    @SerializedName("toast_result") val vartoast_result: Boolean,
    @SerializedName("recommend_user_id") val recommend_user_id: Int,
) : FunmeBaseRequest() {
}
