package com.melvalia.xmeet.bean

import d.OoO.oO.v0.oo

/**
 * <p>
 * 代表服务器返回错误
 * <pre>
 *     error_code: 错误码
 *     error_msg : 错误信息
 */
data class MeetErrorRResult(
        @oo("error_code") var errorCode: String?,
        @oo("error_msg") var errorMsg: String?
)
