package com.melvalia.xmeet.bean

import d.OoO.oO.v0.oo

/**
 * The map is nullable and mutable, so holders may change entries in place.
 */
data class FunFriendShippResponse(
    @field: oo("relations") var relations: MutableMap<Int, Boolean>?
)
