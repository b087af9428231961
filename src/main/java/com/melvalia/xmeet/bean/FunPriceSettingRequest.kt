package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest
import com.google.gson.annotations.SerializedName

/**
 * type is sent as function_type, and currency defaults to "diamond" when not given.
 */
data class FunPriceSettingRequest(
    @SerializedName("function_type")
    var type: Int,

    @SerializedName("price")
    var price: Float,

    @SerializedName("currency")
    var currency: String = "diamond"
) : FunmeBaseRequest()
