package com.melvalia.xmeet.bean

import d.OoO.oO.v0.oo

import java.io.Serializable

/**
 * Java serialization of this object succeeds only if every list element is serializable.
 */
data class FunBoostContenntResponse(
        @oo("content")
        var boostList : List<MeetBoostCoontent>
) : Serializable
