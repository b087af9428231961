/*
 * Maps a dress record from JSON through Gson, renaming keys such as expire_time_stamp to expire
 * and valid_period_time to time.
 */
package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

/**
 * All parameters have defaults, so Kotlin adds a no-argument constructor that Gson can use.
 */
data class FunExpireeDress(
    @field: SerializedName("dress_type") var dressType: Int = 0,
    @field: SerializedName("dress_code") var dressCode: String = "",
    @field: SerializedName("dress_name") var dressName: String = "",
    @field: SerializedName("expire_time_stamp") var expire: Long = 0,
    @field: SerializedName("currency") var currency: String = "",
    @field: SerializedName("price") var price: Float = 0f,
    @field: SerializedName("price_id") var priceId: Long = 0,
    @field: SerializedName("valid_period_time") var time: Int = 0,
    @field: SerializedName("preview_image") var previewUrl: String = ""
)
