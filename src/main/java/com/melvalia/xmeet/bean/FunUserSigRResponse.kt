package com.melvalia.xmeet.bean

import d.OoO.oO.v0.oo

/**
 * 获取userSig
 */
data class FunUserSigRResponse(
    @oo("user_sig")
    var userSig: String
)
