package com.melvalia.xmeet.bean

import d.OoO.oO.v0.oo

/**
 * Every field defaults to 0, so Kotlin also generates a no-arg constructor.
 */
data class FunMessageSSpendV2(
        @oo("chat_user_id")
        var id:Int = 0,
        @oo("gender")
        var gender:Int = 0,
        @oo("msg_count")
        var count:Int = 0
)
