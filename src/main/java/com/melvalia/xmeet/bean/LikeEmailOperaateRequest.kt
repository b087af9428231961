/*
 * Request body for an email operation, serialized by Gson.
 */
package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest
import com.google.gson.annotations.SerializedName

/**
 * The email may be null, but a captcha is always required.
 */
data class LikeEmailOperaateRequest(

        @SerializedName("operate_type")
        var operate_type: Int,

        @SerializedName("email")
        var email: String?,

        @SerializedName("captcha")
        var captcha: String

) : FunmeBaseRequest()
