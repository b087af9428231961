/*
 * Request with a location name, coordinates, Firebase token, city and province; every field is
 * required and non-null.
 */
package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest

import com.google.gson.annotations.SerializedName

/**
 * Coordinates go out under location_longitude and location_latitude keys, not plain longitude and
 * latitude.
 */
data class LikeUploadAppInfoRequest(
    @SerializedName("location_name")
    var location_name: String,
    @SerializedName("location_longitude")
    var locationLongitude: Double,
    @SerializedName("location_latitude")
    var locationLatitude: Double,
    @SerializedName("firebase_token")
    var firebaseToken: String,
    @SerializedName("city")
    var city: String,
    @SerializedName("province")
    var province: String
) : FunmeBaseRequest()
