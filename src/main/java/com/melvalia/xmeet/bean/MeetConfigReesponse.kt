package com.melvalia.xmeet.bean

import d.OoO.oO.v0.oo
import java.io.Serializable

/**
 * Key, value and attachInfo default to empty strings; id is required.
 */
data class MeetConfigReesponse(
    @oo("id")
    var id: Int,
    @oo("key")
    var key: String = "",
    @oo("value")
    var value: String = "",
    @oo("attach_info")
    var attachInfo: String = "",
):Serializable
