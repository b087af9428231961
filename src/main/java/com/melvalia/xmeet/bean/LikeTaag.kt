package com.melvalia.xmeet.bean

import d.OoO.oO.v0.oo

/**
 * Every field defaults to an empty string, so a no-argument constructor is generated.
 */
data class LikeTaag(
        @field:oo("id")
        var id: String = "",
        @field:oo("name")
        var name: String = "",
        @field:oo("code")
        var code: String = "") {
}
