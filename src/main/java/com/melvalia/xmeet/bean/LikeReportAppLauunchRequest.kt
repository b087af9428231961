package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest

import d.OoO.oO.v0.oo

/**
 * All seven fields must be given; no property has a default value.
 */
data class LikeReportAppLauunchRequest(
    @oo("location_name") var location_name: String,
    @oo("longitude") var locationLongitude: Double,
    @oo("latitude") var locationLatitude: Double,
    @oo("push_token") var pushToken: String,
    @oo("push_provider") var pushProvider: Int,
    @oo("city") var city: String,
    @oo("province") var province: String

): FunmeBaseRequest()
