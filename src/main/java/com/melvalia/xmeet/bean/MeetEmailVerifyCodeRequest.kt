package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest
import com.google.gson.annotations.SerializedName

/**
 * <p>
 * 邮箱绑定获取验证码的请求对象
 * <pre>
 *     captcha_type : 验证码类型 必须
 *     email        : 邮箱 必须
 *     change_email_key: 想要绑定新邮箱 可选
 */
data class MeetEmailVerifyCodeRequest(
        // 验证码类型 必须
        @SerializedName("captcha_type") var captcha_type: Int,

        // 邮箱 必须
        @SerializedName("email") var email: String,

        // 想要绑定新邮箱 可选
        @SerializedName("change_email_key") var change_email_key: String?
) : FunmeBaseRequest()
