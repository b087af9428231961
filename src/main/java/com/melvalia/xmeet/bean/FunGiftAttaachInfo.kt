package com.melvalia.xmeet.bean

import d.OoO.oO.v0.oo

/**
 * alignment is 0 when no value is given.
 */
data class FunGiftAttaachInfo(
    @field:oo("alignment") var alignment: Int = 0
)
