package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

/**
 * Gson also writes fields inherited from MeetBasePayRequest; a null price is left out by default.
 */
data class MeetVerifyOdeerRequest(

    @SerializedName("tran_id")
    var tranId: String,

    @SerializedName("order_id")
    var orderId: String,

    @SerializedName("package_name")
    var packageName: String,

    @SerializedName("token")
    var token: String,

    @SerializedName("price")
    var price: String?,

    ) : MeetBasePayRequest()
