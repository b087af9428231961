package com.melvalia.xmeet.bean

import d.OoO.oO.v0.oo

/**
 * Immutable pair; data-class equality and hashCode compare both type and num.
 */
data class FunAwaard(
        @oo("type")
        val type : Int,
        @oo("num")
        val num: Int
)
