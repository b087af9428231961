package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest

import com.google.gson.annotations.SerializedName

/**
 * All seven fields must be given; no property has a default value.
 */
data class LikeReportAppLaunchRequest(
    @SerializedName("location_name") var location_name: String,
    @SerializedName("longitude") var locationLongitude: Double,
    @SerializedName("latitude") var locationLatitude: Double,
    @SerializedName("push_token") var pushToken: String,
    @SerializedName("push_provider") var pushProvider: Int,
    @SerializedName("city") var city: String,
    @SerializedName("province") var province: String

): FunmeBaseRequest()
