package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest
import d.OoO.oO.v0.oo

/**
 * operate_type and captcha are required with no defaults. Only email is nullable.
 */
data class LikeEmailOperaateRequest(

        @oo("operate_type")
        var operate_type: Int,

        @oo("email")
        var email: String?,

        @oo("captcha")
        var captcha: String

) : FunmeBaseRequest()
