package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest
import com.google.gson.annotations.SerializedName

/**
 * The data class's generated toString prints the password as well.
 */
data class FunPWRequest(
    @SerializedName("user_id")
    var user_id:String,
    @SerializedName("password")
    var password:String,
): FunmeBaseRequest()
