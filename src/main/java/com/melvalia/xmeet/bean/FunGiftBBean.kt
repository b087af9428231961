package com.melvalia.xmeet.bean

import d.OoO.oO.v0.oo
import java.io.Serializable

/**
 * Implements Serializable; id and count have no defaults, so both must be supplied.
 */
data class FunGiftBBean(
    @field:oo("id") var id: Int,
    @field:oo("count") var count: Int
) : Serializable
