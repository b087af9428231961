package com.melvalia.xmeet.bean

import d.OoO.oO.v0.oo

/**
 * The list arrives under the content key and is non-null.
 */
data class  MeetUserDetaillResponse(
    @oo("content")
    val list: List<MeetUserProfileeV2Response>
)
