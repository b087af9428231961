package com.melvalia.xmeet.bean

import d.OoO.oO.v0.oo

/**
 * Both fields are non-null and have no defaults, so description and experience must always be
 * supplied.
 */
data class LikeExperiience(

        @oo("description")
        var description: String,

        @oo("experience")
        var experience: Int

)
