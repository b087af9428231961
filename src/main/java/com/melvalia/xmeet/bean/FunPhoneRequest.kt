package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest
import com.google.gson.annotations.SerializedName

/**
 * phone is a val, so it cannot be reassigned after construction.
 */
data class FunPhoneRequest(
    @SerializedName("phone")
    val phone:String,

    ): FunmeBaseRequest()
