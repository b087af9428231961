package com.melvalia.xmeet.bean

import d.OoO.oO.v0.oo

/**
 * Tags defaults to an empty string but may still be set to null.
 */
data class LikeTagsRessponse(
        @field:oo("tags")
        var tags: String? = ""
) {
}
