package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

/**
 * With every parameter defaulted, Kotlin generates a no-arg constructor. Missing keys then keep
 * null price and zero times.
 */
data class MeetDiscountInfo(
    @SerializedName("price")
    var price: Float? = null,
    @SerializedName("start_time")
    var startTime: Long = 0,
    @SerializedName("end_time")
    var endTime: Long = 0,
)
