package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

/**
 * <p>
 * 代表服务器返回错误
 * <pre>
 *     error_code: 错误码
 *     error_msg : 错误信息
 */
data class MeetErrorResult(
        @SerializedName("error_code") var errorCode: String?,
        @SerializedName("error_msg") var errorMsg: String?
)
