package com.melvalia.xmeet.bean

import d.OoO.oO.v0.oo

/**
 * Every field has a default, so a missing value is 0, 0f or an empty string.
 */
data class FunExpireeDress(
    @field: oo("dress_type") var dressType: Int = 0,
    @field: oo("dress_code") var dressCode: String = "",
    @field: oo("dress_name") var dressName: String = "",
    @field: oo("expire_time_stamp") var expire: Long = 0,
    @field: oo("currency") var currency: String = "",
    @field: oo("price") var price: Float = 0f,
    @field: oo("price_id") var priceId: Long = 0,
    @field: oo("valid_period_time") var time: Int = 0,
    @field: oo("preview_image") var previewUrl: String = ""
)
