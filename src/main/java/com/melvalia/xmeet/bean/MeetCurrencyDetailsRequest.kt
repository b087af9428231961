package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest

import com.google.gson.annotations.SerializedName

/**
 * The second parameter goes out under the JSON key "page". By default the request asks for page 1,
 * 30 items, currency "integral".
 */
data class MeetCurrencyDetailsRequest(@SerializedName("currency")var currency: String? = "integral",
                                       @SerializedName("page")var gender: Int = 1,
                                       @SerializedName("size") var size: Int = 30) : FunmeBaseRequest()
